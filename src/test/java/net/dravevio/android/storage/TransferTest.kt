package net.dravevio.android.storage

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.base.CreateNewFolderDialogFragment
import net.dravevio.android.ui.base.FileMenuDialogFragment
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import net.dravevio.android.ui.storage.transfer.FolderSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Move and copy one and several items through the folder selector, also into a folder made there. */
class TransferTest : AppTest() {

    /** Opens the file menu's [action] for what is chosen and returns the selector it starts. */
    private fun selector(explorer: StorageExplorerActivity, action: Int): Pair<Intent, FolderSelectorActivity> {
        click(dialog(explorer, FileMenuDialogFragment.FRAGMENT_TAG), action)
        val started = nextStarted(explorer)
        return started to follow(started)
    }

    /** Confirms the selector and hands its result back to the explorer, as the system would. */
    private fun confirm(explorer: StorageExplorerActivity, started: Intent, selector: FolderSelectorActivity) {
        waitUntil("the target folder") { selector.findViewById<View>(R.id.act_selector_confirm_button).isEnabled }
        selector.findViewById<View>(R.id.act_selector_confirm_button).performClick()
        assertTrue(selector.isFinishing)
        shadowOf(explorer).receiveResult(started, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
    }

    @Test fun movesAndCopiesIntoAChosenFolder() {
        paidUser("tom")
        server.mkdirs("tom", "/Dest")
        listOf("/a.txt", "/b.txt", "/c.txt").forEach { server.putFile("tom", it, it.toByteArray()) }
        signedIn("tom")
        val explorer = openExplorer().get()

        // Move one file: its own folder can't be the target; a subfolder can.
        row(explorer, "a.txt").findViewById<View>(R.id.list_item_settings).performClick()
        val (moveIntent, mover) = selector(explorer, R.id.dlg_file_menu_move)
        row(mover, "Dest")
        assertFalse(mover.findViewById<View>(R.id.act_selector_confirm_button).isEnabled)
        row(mover, "Dest").performClick()
        confirm(explorer, moveIntent, mover)
        waitUntil("a.txt moved") { server.list("tom", "/Dest") == listOf("a.txt") }
        rowGone(explorer, "a.txt")

        // Copy two files into a folder made in the selector (an empty name can't be sent).
        openMenuOfSelected(explorer, "b.txt", "c.txt")
        val (copyIntent, copier) = selector(explorer, R.id.dlg_file_menu_copy)
        row(copier, "Dest")
        copier.findViewById<View>(R.id.frg_transfer_files_list_create_folder_button).performClick()
        val create = dialog(copier, CreateNewFolderDialogFragment.FRAGMENT_TAG)
        val name = create.view!!.findViewById<EditText>(R.id.dig_create_folder_name_edit_text)
        name.setText("  ")
        assertFalse(create.view!!.findViewById<View>(R.id.dig_create_folder_submit).isEnabled)
        name.setText("Copies")
        click(create, R.id.dig_create_folder_submit)
        waitUntil("the new folder opened") { copier.supportActionBar?.title == "Copies" || copier.title == "Copies" ||
            texts(copier.window.decorView).contains("Copies") && copier.supportFragmentManager.backStackEntryCount == 2 }
        confirm(explorer, copyIntent, copier)
        waitUntil("b and c copied") { server.list("tom", "/Copies") == listOf("b.txt", "c.txt") }
        assertEquals(listOf("Copies/", "Dest/", "b.txt", "c.txt"), server.list("tom", "/").sorted())
        assertShows(explorer, explorer.getString(R.string.menu_copy_success))
    }
}
