package net.dravevio.android.preview

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.github.chrisbanes.photoview.PhotoView
import com.solrivo.fex_android.R
import net.dravevio.android.storage.FexFile
import net.dravevio.android.ui.base.ShareFileMenuDialogFragment
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.preview.FileInfoActivity
import net.dravevio.android.ui.storage.preview.ImagePreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The image preview and the info screen through a share link, signed out: the preview loads without a token, offers no share or delete, and the info tells a link is shared. */
class SharedImagePreviewTest : PreviewAppTest() {

    @Test fun previewsASharedImage() {
        server.createUser("fay", "secret123")
        listOf("x.jpg", "y.jpg").forEach { server.putFile("fay", "/Album/$it", it.toByteArray()) }
        val link = server.share("fay", "/Album")
        val share: Activity = follow(nextStarted(start(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://dravevio.net/s/$link"))).get()))
        tapRow(share, "y.jpg")
        val opened = nextStarted(share)
        val preview: ImagePreviewActivity = follow(opened)
        assertEquals(listOf("x.jpg", "y.jpg"), preview.imageFiles.map { it.name })
        assertEquals("y.jpg", preview.supportActionBar!!.title)

        // Loaded without a token; nothing to share or delete.
        val y = opened.getParcelableExtra<FexFile>("file_key")!!
        waitUntil("y.jpg's preview") {
            preview.supportFragmentManager.fragments.any { f ->
                f.view?.findViewById<PhotoView>(R.id.frg_image_preview_photo_view)?.drawable is BitmapDrawable
            } && requestsOf(y.previewUrl + "/0x0").isNotEmpty()
        }
        assertNull(requestsOf(y.previewUrl + "/0x0")[0]["Authorization"])
        assertEquals(View.INVISIBLE, preview.binding.actImagePreviewShare.visibility)
        assertEquals(View.INVISIBLE, preview.binding.actImagePreviewDelete.visibility)

        // The options menu is the shared-file menu; its info tells that a link to the file is shared.
        shadowOf(preview).clickMenuItem(R.id.menu_options)
        var menu: ShareFileMenuDialogFragment? = null
        waitUntil("the shared-file menu") {
            menu = preview.supportFragmentManager.fragments.filterIsInstance<ShareFileMenuDialogFragment>().firstOrNull { it.isResumed }
            menu != null
        }
        menu!!.requireView().findViewById<View>(R.id.dlg_share_file_menu_item_info).performClick()
        val info: FileInfoActivity = follow(nextStarted(preview))
        assertEquals(app.getString(R.string.provided_access_to_file), info.findViewById<TextView>(R.id.act_file_info_info_text).text.toString())
        assertEquals(View.VISIBLE, info.findViewById<View>(R.id.act_file_info_info_text).visibility)
    }
}
