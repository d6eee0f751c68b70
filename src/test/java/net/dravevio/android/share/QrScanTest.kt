package net.dravevio.android.share

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.qr.QrCapturingActivity
import net.dravevio.android.ui.share.SharePreviewActivity
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import net.dravevio.android.ui.view.qr.CustomDecoratedBarcodeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The drawer's QR entry starts the scanner; a scanned share link opens its preview, other text opens nothing. */
class QrScanTest : AppTest() {

    /** What the scanner hands back for [text] (the camera itself is a device and is not rebuilt). */
    private fun scanned(text: String): Intent =
        CaptureManager.resultIntent(BarcodeResult(Result(text, text.toByteArray(), null, BarcodeFormat.QR_CODE), null), null)

    @Test fun scansAShareLink() {
        server.createUser("rita", "secret123")
        server.putFile("rita", "/Trip/map.txt", "m".toByteArray())
        server.createUser("quinn", "secret123")
        val token = server.share("rita", "/Trip")
        signedIn("quinn")
        val explorer = follow<StorageExplorerActivity>(nextStarted(start(SplashActivity::class.java).get()))

        explorer.findViewById<View>(R.id.nav_drawer_qr_section).performClick()
        val scan = nextStarted(explorer)
        assertEquals(QrCapturingActivity::class.java.name, scan.component!!.className)
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val scanner = follow<QrCapturingActivity>(scan)
        scanner.findViewById<CustomDecoratedBarcodeView>(R.id.zx_custom_barcode_view)!!

        // Text that is no share link opens nothing.
        shadowOf(explorer).receiveResult(scan, Activity.RESULT_OK, scanned("hello, not a link"))
        waitUntil { true }
        Thread.sleep(300)
        waitUntil { true }
        assertNull(shadowOf(explorer).nextStartedActivity)

        // A scanned share link opens its preview.
        shadowOf(explorer).receiveResult(scan, Activity.RESULT_OK, scanned("https://dravevio.net/s/$token"))
        val preview = nextStarted(explorer)
        assertEquals(SharePreviewActivity::class.java.name, preview.component!!.className)
        assertShows(follow(preview), "map.txt")
    }
}
