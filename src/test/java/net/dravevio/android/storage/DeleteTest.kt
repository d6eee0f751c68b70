/*
 * Deletes one row and then two selected rows into the bin, for a paid user so that the trial
 * warning does not open. confirm presses a button on the latest AlertDialog and returns the dialog
 * so that its message can be read. The single-row path cancels once and finds the bin empty, then
 * confirms. The multi-select path confirms b.txt and c.txt together, after which only the Keep
 * folder is left at the root.
 */
package net.dravevio.android.storage

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.base.FileMenuDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Delete one item and several (multi-select) into the bin, after the confirmation. */
class DeleteTest : AppTest() {

    /**
     * getLatestDialog returns the dialog shown most recently, so this must follow the menu's
     * delete click; the cast fails if that dialog is not an AlertDialog.
     */
    private fun confirm(button: Int): AlertDialog {
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        alert.getButton(button).performClick()
        waitUntil { true }
        return alert
    }

    @Test fun deletesIntoTheBin() {
        paidUser("dora")
        listOf("/a.txt", "/b.txt", "/c.txt").forEach { server.putFile("dora", it, "x".toByteArray()) }
        server.mkdirs("dora", "/Keep")
        signedIn("dora")
        val explorer = openExplorer().get()

        // One item from its row menu; cancelling the confirmation deletes nothing.
        row(explorer, "a.txt").findViewById<android.view.View>(R.id.list_item_settings).performClick()
        click(dialog(explorer, FileMenuDialogFragment.FRAGMENT_TAG), R.id.dlg_file_menu_delete)
        confirm(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(server.bin("dora").isEmpty())
        row(explorer, "a.txt").findViewById<android.view.View>(R.id.list_item_settings).performClick()
        click(dialog(explorer, FileMenuDialogFragment.FRAGMENT_TAG), R.id.dlg_file_menu_delete)
        confirm(DialogInterface.BUTTON_POSITIVE)
        // The bin lists names, so after one confirmed delete it must equal exactly a.txt.
        waitUntil("a.txt in the bin") { server.bin("dora") == listOf("a.txt") }
        rowGone(explorer, "a.txt")

        // Several: select mode, two rows, the action mode's menu, delete, confirm.
        openMenuOfSelected(explorer, "b.txt", "c.txt")
        click(dialog(explorer, FileMenuDialogFragment.FRAGMENT_TAG), R.id.dlg_file_menu_delete)
        val alert = confirm(DialogInterface.BUTTON_POSITIVE)
        assertEquals(explorer.getString(R.string.dialog_files_delete_msg), alert.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // Sorted because the order of the bin listing is not asserted; a.txt is still there from
        // the first delete, so three names are expected.
        waitUntil("b and c in the bin") { server.bin("dora").sorted() == listOf("a.txt", "b.txt", "c.txt") }
        rowGone(explorer, "c.txt")
        // With a, b and c in the bin, the root lists only the folder, written with a trailing
        // slash.
        assertEquals(listOf("Keep/"), server.list("dora", "/"))
    }
}
