/*
 * Follows a tap on an image row into the image preview and works through its features in one test.
 * It covers the set of pages, the authorised preview load, swiping, tap-to-hide chrome, renaming,
 * the info and share screens, and download. The photo helper finds the page fragment by the id of
 * the current file. The tap helper sends a down and up pair, then advances the main looper.
 * dialogView polls for the newest resumed dialog, which the rename flow uses twice as the menu
 * gives way to the rename dialog.
 */
package net.dravevio.android.preview

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.github.chrisbanes.photoview.PhotoView
import com.solrivo.fex_android.R
import net.dravevio.android.storage.FexFile
import net.dravevio.android.ui.share.ShareActivity
import net.dravevio.android.ui.storage.preview.FileInfoActivity
import net.dravevio.android.ui.storage.preview.ImagePreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/** The image preview opens on the tapped image, swipes, loads with the token, toggles its chrome, renames, shows info, shares and downloads. */
class ImagePreviewTest : PreviewAppTest() {

    @Test fun previewsTheFolderImages() {
        server.createUser("ann", "secret123")
        listOf("a.jpg", "b.png", "c.jpg", "d.gif", "notes.txt").forEach { server.putFile("ann", "/Pics/$it", it.toByteArray()) }
        val explorer = openFolder("ann", "Pics")
        tapRow(explorer, "b.png")
        val opened = nextStarted(explorer)
        val preview: ImagePreviewActivity = follow(opened)

        // Opens on the tapped image among the folder's images of its type (no GIF, no text).
        assertEquals(listOf("a.jpg", "b.png", "c.jpg"), preview.imageFiles.map { it.name })
        assertEquals("b.png", preview.supportActionBar!!.title)
        val pager = preview.binding.actImagePreviewViewPager
        // b.png is index 1 of those three, so the pager starts there.
        assertEquals(1, pager.currentItem)

        // The full preview is requested through Glide with the account's token and shown.
        val token = token()
        val b = opened.getParcelableExtra<FexFile>("file_key")!!
        // The full-size preview is the file's preview url with /0x0 appended, and the request must
        // carry the account's token as Authorization.
        waitUntil("b.png's preview at the back end") { requestsOf(b.previewUrl + "/0x0").any { it["Authorization"] == token } }
        waitUntil("b.png's preview shown") { (photo(preview).drawable as? BitmapDrawable) != null }

        // Swipes: title and actions follow the page.
        pager.currentItem = 2
        waitUntil { preview.supportActionBar!!.title == "c.jpg" }
        assertEquals(2, preview.currentPosition)

        // A tap hides the toolbar and buttons, another shows them.
        waitUntil("c.jpg's preview shown") { (photo(preview).drawable as? BitmapDrawable) != null }
        // One tap hides the toolbar and the buttons; a second tap brings them back.
        tap(photo(preview))
        assertEquals(View.GONE, preview.binding.actImagePreviewToolbarContainer.visibility)
        assertEquals(View.GONE, preview.binding.actImagePreviewButtonsHolder.visibility)
        tap(photo(preview))
        assertEquals(View.VISIBLE, preview.binding.actImagePreviewButtonsHolder.visibility)

        // Rename from the file menu: an unchanged or empty name can't be sent; a new one renames c.jpg.
        shadowOf(preview).clickMenuItem(R.id.menu_options)
        dialogView(preview).findViewById<View>(R.id.dlg_file_menu_rename).performClick()
        val rename = dialogView(preview)
        val name = rename.findViewById<EditText>(R.id.dlg_rename_name)
        val submit = rename.findViewById<View>(R.id.dlg_rename_submit)
        // Submit starts disabled while the name is unchanged, and blank text such as two spaces
        // keeps it disabled.
        assertFalse(submit.isEnabled)
        name.setText("  ")
        assertFalse(submit.isEnabled)
        name.setText("cat")
        assertTrue(submit.isEnabled)
        submit.performClick()
        // Only the base name was typed and the .jpg extension is kept, giving cat.jpg.
        waitUntil("the rename") { server.list("ann", "/Pics").contains("cat.jpg") && preview.supportActionBar!!.title == "cat.jpg" }
        // The renamed file keeps its place at index 2.
        assertEquals("cat.jpg", preview.imageFiles[2].name)

        // Info and share open on the shown image.
        preview.binding.actImagePreviewInfo.performClick()
        val info = nextStarted(preview)
        assertEquals(FileInfoActivity::class.java.name, info.component!!.className)
        assertShows(follow(info), "cat")
        preview.binding.actImagePreviewShare.performClick()
        val share = nextStarted(preview)
        assertEquals(ShareActivity::class.java.name, share.component!!.className)
        assertEquals("cat.jpg", share.getParcelableExtra<FexFile>("storage_item")!!.name)

        // Download fetches the shown image with the token.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), 100, 100, 100)
        network(ConnectivityManager.TYPE_WIFI)
        pager.currentItem = 0
        waitUntil { preview.currentPosition == 0 }
        preview.binding.actImagePreviewDownload.performClick()
        waitUntil("a.jpg's download") { requestsOf(preview.imageFiles[0].downloadUrl).any { it["Authorization"] == token } }
    }

    /** The photo view of the page shown. */
    private fun photo(preview: ImagePreviewActivity): PhotoView =
        preview.supportFragmentManager.fragments.filterIsInstance<ImagePreviewActivity.ImagePreviewFragment>().first {
            // The pager keeps fragments for neighbouring pages too, so the one whose argument id
            // matches the current file is chosen.
            it.requireArguments().getParcelable<FexFile>(ImagePreviewActivity.ImagePreviewFragment.IMAGE_ITEM_KEY)!!.id ==
                preview.imageFiles[preview.currentPosition].id
        }.requireView().findViewById(R.id.frg_image_preview_photo_view)

    private fun tap(v: View) {
        val t = SystemClock.uptimeMillis()
        // Down and up events 50 ms apart at the view's centre.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.width / 2f, v.height / 2f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.width / 2f, v.height / 2f, 0))
        // Advancing 400 ms lets a single-tap callback, which waits out the double-tap window, run
        // before the caller checks visibility.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    private fun dialogView(preview: ImagePreviewActivity): View {
        var v: View? = null
        waitUntil("a dialog") {
            // lastOrNull picks the newest resumed dialog, so after the menu's rename row is tapped
            // the rename dialog is returned.
            v = preview.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.isResumed }?.view
            v != null
        }
        return v!!
    }
}
