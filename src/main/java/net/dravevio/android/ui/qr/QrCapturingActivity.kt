/*
 * Runs a barcode scanning screen by giving a ZXing CaptureManager the CustomDecoratedBarcodeView
 * from the layout and the launch intent, then starting decoding in onCreate. Lifecycle callbacks,
 * saved state and permission results go to the manager, and key presses go to the view. Each of
 * these needs the lateinit fields that onCreate sets.
 */
package net.dravevio.android.ui.qr

import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import com.journeyapps.barcodescanner.CaptureManager
import com.solrivo.fex_android.R
import net.dravevio.android.ui.base.BaseInjectableActivity
import net.dravevio.android.ui.view.qr.CustomDecoratedBarcodeView

class QrCapturingActivity : BaseInjectableActivity() {
    private lateinit var capture: CaptureManager
    private lateinit var barcodeScannerView: CustomDecoratedBarcodeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_qr_capture)

        setSupportActionBar(findViewById(R.id.toolbar_qr_capture))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        barcodeScannerView = findViewById(R.id.zx_custom_barcode_view)
        capture = CaptureManager(this, barcodeScannerView)
        // Reads scanning options from the launch intent and restores any state saved in
        // savedInstanceState.
        capture.initializeFromIntent(intent, savedInstanceState)
        capture.decode()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            onBackPressed()
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    /**
     * Hands the result to CaptureManager, which deals with the camera permission request; super is
     * not called here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The barcode view handles the key first, and the activity's default handling runs only when
     * the view returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }
}
