/*
 * Checks the file info screen opened from a row's menu in the explorer, for an image, a text file
 * and a shared folder. The info helper taps a row's settings button, waits for the file menu
 * dialog to resume, picks its info item and follows the started intent to a FileInfoActivity. Each
 * check therefore reads the views of a fresh screen.
 */
package net.dravevio.android.preview

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import net.dravevio.android.ui.base.FileMenuDialogFragment
import androidx.fragment.app.FragmentActivity
import com.solrivo.fex_android.R
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StoragePresentationItem
import net.dravevio.android.ui.storage.preview.FileInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The info screen shows type, size, dates, preview and shared state of a file and of a folder (a shared file's: SharedImagePreviewTest). */
class FileInfoTest : PreviewAppTest() {

    @Test fun showsFileAndFolderInfo() {
        server.createUser("eve", "secret123")
        server.putFile("eve", "/photo.png", ByteArray(2048))
        server.putFile("eve", "/notes.txt", "hi".toByteArray())
        server.mkdirs("eve", "/Docs")
        server.share("eve", "/Docs")
        signedIn("eve")
        // Follows the splash screen to the activity it starts, which for a signed-in account is
        // the explorer.
        val explorer: Activity = follow(nextStarted(start(SplashActivity::class.java).get()))

        // A file: type, size, dates and its preview, loaded with the token.
        var info = info(explorer, "photo.png")
        // The name field drops the extension, which appears as the type instead.
        assertEquals("photo", text(info, R.id.act_file_info_name))
        assertEquals("png", text(info, R.id.act_file_info_type_value))
        // 2048 bytes divided by 1024 gives 2.00 KB.
        assertEquals("2.00 KB", text(info, R.id.act_file_info_size_value))
        // The files were just created, so both dates contain the current year.
        val year = Calendar.getInstance().get(Calendar.YEAR).toString()
        assertTrue(text(info, R.id.act_file_info_created_date_value).contains(year))
        assertTrue(text(info, R.id.act_file_info_edited_date_value).contains(year))
        waitUntil("the preview") { info.findViewById<ImageView>(R.id.act_file_info_image_bg).drawable is BitmapDrawable }
        // Once the bitmap preview loads, the type icon view is hidden.
        assertEquals(View.GONE, info.findViewById<View>(R.id.act_file_info_image).visibility)
        assertTrue(server.contentRequests().any { it["path"]!!.endsWith("/preview/600x0") && it["Authorization"] == token() })
        assertEquals(View.GONE, info.findViewById<View>(R.id.act_file_info_info_text).visibility)

        // A file with no preview keeps its type icon and asks for none.
        val requests = server.contentRequests().size
        info = info(explorer, "notes.txt")
        assertEquals(View.VISIBLE, info.findViewById<View>(R.id.act_file_info_image).visibility)
        assertEquals(requests, server.contentRequests().size)

        // A shared folder: no type row, no size, the shared-folder art.
        info = info(explorer, "Docs")
        assertEquals("Docs", text(info, R.id.act_file_info_name))
        assertEquals(View.GONE, info.findViewById<View>(R.id.act_file_info_type).visibility)
        assertEquals(View.GONE, info.findViewById<View>(R.id.act_file_info_size_holder).visibility)
        assertEquals(R.drawable.ic_file_info_folder_shared_big,
            shadowOf(info.findViewById<ImageView>(R.id.act_file_info_image).drawable).createdFromResId)
    }

    /** Opens [name]'s info from its row menu. */
    private fun info(from: Activity, name: String): FileInfoActivity {
        row(from, name).findViewById<View>(R.id.list_item_settings).performClick()
        var menu: FileMenuDialogFragment? = null
        waitUntil("the file menu") {
            // The dialog is added asynchronously, so the loop polls until a resumed instance
            // exists.
            menu = (from as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FileMenuDialogFragment>().firstOrNull { it.isResumed }
            menu != null
        }
        menu!!.requireView().findViewById<View>(R.id.dlg_file_menu_item_info).performClick()
        val intent = nextStarted(from)
        // The passed item is named without extension: photo.png gives photo, and Docs stays Docs.
        assertEquals(name.substringBefore('.'), intent.getParcelableExtra<StoragePresentationItem>("file_presentation_item")!!.name)
        return follow(intent)
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
}
