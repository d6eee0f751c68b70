/*
 * Renames a file and then a folder through the row's settings button, the file menu and the rename
 * dialog. renameDialog climbs from the row's title text to the row that holds the settings button,
 * clicks it, picks rename in the file menu and returns the rename dialog's view. dialogView waits
 * for an added fragment under a tag that has a view. The file pass checks the prefilled name, the
 * enable rule for blank input and the move from draft.txt to final.txt on the back end. The folder
 * pass uses final.txt as the new name to cause the clash.
 */
package net.dravevio.android.storage

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.base.FileMenuDialogFragment
import net.dravevio.android.ui.base.RenameFileDialogFragment
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rename from the file menu; the list and the back end take the new name, a taken name shows the clash. */
class RenameTest : AppTest() {

    @Test fun renamesFromTheFileMenu() {
        server.createUser("erin", "secret123")
        server.mkdirs("erin", "/Old")
        server.putFile("erin", "/draft.txt", "d".toByteArray())
        signedIn("erin")
        val explorer = follow<StorageExplorerActivity>(nextStarted(start(SplashActivity::class.java).get()))
        assertShows(explorer, "Old", "draft.txt")

        // A file: the dialog offers the name without its extension and keeps the extension.
        var dialog = renameDialog(explorer, "draft.txt")
        val name = dialog.findViewById<EditText>(R.id.dlg_rename_name)
        val submit = dialog.findViewById<View>(R.id.dlg_rename_submit)
        // draft.txt is offered as draft, yet final turns into final.txt, so the dialog keeps the
        // extension and it is never typed.
        assertEquals("draft", name.text.toString())
        // Submit starts disabled even though the field already holds the current name.
        assertFalse(submit.isEnabled)
        name.setText("  ")
        assertFalse(submit.isEnabled)
        name.setText("final")
        assertTrue(submit.isEnabled)
        submit.performClick()
        assertShows(explorer, "Renamed", "final.txt")
        waitUntil("the back end to hold it") { server.idOf("erin", "/final.txt") != null }
        // The old path no longer resolves, so the item was renamed and not copied.
        assertEquals(null, server.idOf("erin", "/draft.txt"))

        // A folder renamed to a taken name: the clash message, and the back end keeps the old name.
        dialog = renameDialog(explorer, "Old")
        // final.txt was taken by the file renamed above, so renaming the Old folder to it must
        // clash.
        dialog.findViewById<EditText>(R.id.dlg_rename_name).setText("final.txt")
        dialog.findViewById<View>(R.id.dlg_rename_submit).performClick()
        assertShows(explorer, "An item with this name already exists")
        assertTrue(server.idOf("erin", "/Old") != null)
    }

    private fun renameDialog(explorer: StorageExplorerActivity, row: String): View {
        val list = explorer.findViewById<RecyclerView>(R.id.frg_files_list_recycler_view)
        var v: View = allViews(list).first { it is TextView && it.text.toString() == row }
        // findViewById also searches a view's descendants, so the first ancestor for which it
        // finds list_item_settings is the row that holds the button.
        while (v.findViewById<View>(R.id.list_item_settings) == null) v = v.parent as View
        v.findViewById<View>(R.id.list_item_settings).performClick()
        val menu = dialogView(explorer, FileMenuDialogFragment.FRAGMENT_TAG)
        menu.findViewById<View>(R.id.dlg_file_menu_rename).performClick()
        return dialogView(explorer, RenameFileDialogFragment.FRAGMENT_TAG)
    }

    private fun dialogView(explorer: StorageExplorerActivity, tag: String): View {
        var root: View? = null
        waitUntil(tag) {
            // takeIf isAdded rejects a fragment that the manager still returns for the tag but
            // that is not added, so only an added dialog's view ends the wait.
            root = explorer.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isAdded }?.view
            root != null
        }
        return root!!
    }
}
