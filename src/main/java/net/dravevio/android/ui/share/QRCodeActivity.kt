/*
 * Shows a QR code for the link passed in the SHARE_LINK extra. onCreate first reads the side
 * length from a dimension resource, which the encoder later uses. The code is encoded and
 * converted to a bitmap on the Default dispatcher, then placed in the image view on Main. The
 * coroutine runs in GlobalScope, so its Job is kept and cancelled in onDestroy.
 */
package net.dravevio.android.ui.share

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.solrivo.fex_android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.dravevio.android.ui.base.BaseInjectableActivity
import android.os.Bundle

class QRCodeActivity : BaseInjectableActivity() {

    companion object {
        const val SHARE_LINK = "share_link"
    }

    private var qrSideLength = 0

    private var qrJob: Job? = null

    override fun onDestroy() {
        qrJob?.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_share_qr_code)
        // The dimension is truncated to whole pixels, so 240.7 becomes 240.
        qrSideLength = resources.getDimension(R.dimen.qr_side).toInt()

        val toolbar = findViewById<Toolbar>(R.id.act_qr_code_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Without the extra, no job starts and the image stays empty.
        intent.getStringExtra(SHARE_LINK)?.let {
            qrJob = GlobalScope.launch(Dispatchers.Main) {
                val barcodeBitmap = withContext(Dispatchers.Default) {
                    generateBitmapFromText(it)
                }
                findViewById<ImageView>(R.id.act_qr_code_image).setImageBitmap(barcodeBitmap)
            }
        }
    }

    private fun generateBitmapFromText(url: String): Bitmap? {

        val matrix: BitMatrix
        try {
            // Any IllegalArgumentException from the encoder yields null, and setImageBitmap(null)
            // then leaves the view without an image.
            matrix = MultiFormatWriter().encode(
                url,
                BarcodeFormat.QR_CODE, qrSideLength, qrSideLength, null
            )
        } catch (e: IllegalArgumentException) {
            // Unsupported format
            return null
        }

        val w = matrix.width
        val h = matrix.height
        // Pixels are stored row by row, so with w = 200 the module at (3, 2) lands at index 2 *
        // 200 + 3 = 403.
        val pixels = IntArray(w * h)

        for (y in 0 until h) {
            val offset = y * w
            for (x in 0 until w) {
                pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }

        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444).apply {
            setPixels(pixels, 0, w, 0, 0, w, h)
        }

    }
}
