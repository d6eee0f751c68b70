/*
 * Signs in a user who has one folder and one file, and opens the share screen for each item
 * through its row menu. The first pass covers the error path: the file goes to the bin after its
 * share screen is open, so turning its link on fails. The second pass, on Album, turns the link on
 * and checks that the server holds exactly one link. Its token forms the expected URL that the
 * copy, chooser and QR checks all compare against. Turning the link off then removes it on the
 * server and hides the actions again.
 */
package net.dravevio.android.share

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.base.FileMenuDialogFragment
import net.dravevio.android.ui.share.QRCodeActivity
import net.dravevio.android.ui.share.ShareActivity
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The share screen turns an item's link on and off, copies it, shares it to other apps and shows its QR code. */
class ShareLinkTest : AppTest() {

    /**
     * Opens the row menu, taps its share entry and follows the activity that this starts.
     */
    private fun shareScreen(explorer: StorageExplorerActivity, name: String): ShareActivity {
        row(explorer, name).findViewById<View>(R.id.list_item_settings).performClick()
        click(dialog(explorer, FileMenuDialogFragment.FRAGMENT_TAG), R.id.dlg_file_menu_share)
        return follow(nextStarted(explorer))
    }

    @Test fun shareLinkWorks() {
        server.createUser("sam", "secret123")
        server.putFile("sam", "/Album/one.jpg", "1".toByteArray())
        server.putFile("sam", "/gone.txt", "g".toByteArray())
        signedIn("sam")
        val explorer = follow<StorageExplorerActivity>(nextStarted(start(SplashActivity::class.java).get()))

        // An item that went away meanwhile: the link fails, the message shows, the switch goes back off.
        val failing = shareScreen(explorer, "gone.txt")
        // The item is removed after its share screen opened but before the switch is touched, so
        // the screen still shows it.
        deleteToBin("sam", "/gone.txt")
        // Setting isChecked notifies the switch's change listener just as a tap would.
        failing.findViewById<SwitchCompat>(R.id.act_share_access_enable_switch).isChecked = true
        assertShows(failing, failing.getString(R.string.share_error))
        // After the failure the switch is turned back off and no link exists on the server.
        assertFalse(failing.findViewById<SwitchCompat>(R.id.act_share_access_enable_switch).isChecked)
        assertTrue(server.shareLinks("sam").isEmpty())

        // On: the back end makes the link and the actions show.
        val share = shareScreen(explorer, "Album")
        val switch = share.findViewById<SwitchCompat>(R.id.act_share_access_enable_switch)
        // The link actions stay hidden until a link exists.
        assertEquals(View.GONE, share.findViewById<View>(R.id.act_share_actions).visibility)
        switch.isChecked = true
        waitUntil("a link") { server.shareLinks("sam").size == 1 }
        val link = "https://dravevio.net/s/" + server.shareLinks("sam")[0]
        assertShows(share, share.getString(R.string.share_link_on))
        waitUntil("actions") { share.findViewById<View>(R.id.act_share_actions).visibility == View.VISIBLE }

        // Copy puts the link on the clipboard.
        share.findViewById<View>(R.id.act_share_copy_link).performClick()
        val clip = (share.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(link, clip.getItemAt(0).text.toString())

        // Share goes through a chooser that offers another app, not this one.
        val pm = shadowOf(share.packageManager)
        // A mail app is registered in the shadow package manager with a SEND filter for text/plain
        // so the chooser has a target to resolve.
        val mail = ComponentName("org.example.mail", "org.example.mail.Compose")
        pm.installPackage(PackageInfo().apply { packageName = mail.packageName })
        pm.addActivityIfNotPresent(mail)
        pm.addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") })
        share.findViewById<View>(R.id.act_share_by_link).performClick()
        val chooser = nextStarted(share)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // EXTRA_INTENT holds the wrapped send intent; its component naming the mail app shows it
        // was resolved to that app.
        val target = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(mail, target.component)
        // No extra initial intents means the chooser adds no entry of its own for this app.
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.size)
        // Some text precedes the link, separated by one space, so only the ending is checked.
        assertTrue(target.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(" $link"))

        // The QR code decodes back to the link.
        share.findViewById<View>(R.id.act_share_open_qr).performClick()
        val qr = follow<QRCodeActivity>(nextStarted(share))
        val image = qr.findViewById<ImageView>(R.id.act_qr_code_image)
        // The QR image is set asynchronously, so this polls until a bitmap drawable appears.
        waitUntil("the QR code") { image.drawable is BitmapDrawable }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // getPixels fills ARGB ints row by row with a stride of the width, the layout
        // RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // PURE_BARCODE tells the reader the image holds only the code, with nothing around it.
        assertEquals(link, QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text)

        // Off: the back end drops the link; back hands the changed item to the explorer.
        switch.isChecked = false
        waitUntil("no link") { server.shareLinks("sam").isEmpty() }
        waitUntil("actions hidden") { share.findViewById<View>(R.id.act_share_actions).visibility == View.GONE }
        // Leaving after the change sets RESULT_OK, which passes the changed item back to the
        // explorer.
        share.onBackPressed()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(share).resultCode)
    }
}
