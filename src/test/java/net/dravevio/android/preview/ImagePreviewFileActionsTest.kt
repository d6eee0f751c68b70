package net.dravevio.android.preview

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.solrivo.fex_android.R
import net.dravevio.android.ui.storage.preview.ImagePreviewActivity
import net.dravevio.android.ui.storage.transfer.FolderSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Copy, move and delete act on the image shown, and the pager drops the page of one moved or deleted; the last one closes the preview. */
class ImagePreviewFileActionsTest : PreviewAppTest() {

    @Test fun copiesMovesAndDeletesTheShownImage() {
        server.createUser("ben", "secret123")
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { server.putFile("ben", "/Pics/$it", it.toByteArray()) }
        val explorer = openFolder("ben", "Pics")
        tapRow(explorer, "b.jpg")
        val preview: ImagePreviewActivity = follow(nextStarted(explorer))

        // Copy b.jpg into the root folder picked in the selector.
        menu(preview, R.id.dlg_file_menu_copy)
        pickRoot(preview)
        waitUntil("the copy") { server.list("ben", "/").contains("b.jpg") }
        assertEquals(listOf("a.jpg", "b.jpg", "c.jpg"), server.list("ben", "/Pics").sorted())

        // Move the shown c.jpg to the root: its page goes, the one before it is shown.
        preview.binding.actImagePreviewViewPager.currentItem = 2
        waitUntil { preview.currentPosition == 2 }
        menu(preview, R.id.dlg_file_menu_move)
        pickRoot(preview)
        waitUntil("the move") { server.list("ben", "/").contains("c.jpg") && preview.imageFiles.size == 2 }
        assertEquals(listOf("a.jpg", "b.jpg"), server.list("ben", "/Pics").sorted())
        assertEquals("b.jpg", preview.imageFiles[preview.binding.actImagePreviewViewPager.currentItem].name)

        // Delete asks first; cancelling keeps the image.
        preview.binding.actImagePreviewDelete.performClick()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { !dialog.isShowing }
        assertEquals(listOf("a.jpg", "b.jpg"), server.list("ben", "/Pics").sorted())

        // Confirmed, b.jpg goes to the bin and a.jpg is shown.
        preview.binding.actImagePreviewDelete.performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the delete") { server.list("ben", "/Pics") == listOf("a.jpg") && preview.imageFiles.size == 1 }
        assertTrue(server.bin("ben").any { it.contains("b.jpg") })
        assertEquals("a.jpg", preview.supportActionBar!!.title)

        // Deleting the last image closes the preview.
        preview.binding.actImagePreviewDelete.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the preview to close") { preview.isFinishing }
        assertTrue(server.list("ben", "/Pics").isEmpty())
    }

    private fun menu(preview: ImagePreviewActivity, row: Int) {
        shadowOf(preview).clickMenuItem(R.id.menu_options)
        var menu: DialogFragment? = null
        waitUntil("the file menu") {
            menu = preview.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.isResumed }
            menu != null
        }
        menu!!.requireView().findViewById<android.view.View>(row).performClick()
    }

    /** Confirms the selector on the root folder and hands its answer back to [preview]. */
    private fun pickRoot(preview: ImagePreviewActivity) {
        val request = nextStarted(preview)
        assertEquals(FolderSelectorActivity::class.java.name, request.component!!.className)
        val selector: Activity = follow(request)
        waitUntil("the selector to load") { selector.supportFragmentManagerFragments() > 0 }
        selector.findViewById<android.view.View>(R.id.act_selector_confirm_button).performClick()
        waitUntil("the selector's answer") { selector.isFinishing }
        shadowOf(preview).receiveResult(request, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
    }

    private fun Activity.supportFragmentManagerFragments() =
        (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.size
}
