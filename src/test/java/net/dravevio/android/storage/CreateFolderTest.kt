/*
 * Signs a fresh account in, reaches the explorer through the splash screen and runs the new-folder
 * dialog twice, opening it each time with openDialog. The first pass checks the submit button
 * against an empty, a blank and a real name, then that the folder shows, the empty view goes and
 * the back end lists it. The second pass reuses the same name and checks the clash text and that
 * the back end still lists one such entry.
 */
package net.dravevio.android.storage

import android.view.View
import android.widget.EditText
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.base.CreateNewFolderDialogFragment
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A folder made from the FAB menu's dialog shows in the list and on the back end; a taken name shows the clash. */
class CreateFolderTest : AppTest() {

    @Test fun createsAFolder() {
        server.createUser("dave", "secret123")
        signedIn("dave")
        val explorer = follow<StorageExplorerActivity>(nextStarted(start(SplashActivity::class.java).get()))
        val empty = explorer.findViewById<View>(R.id.files_fragment_empty)
        // The account holds nothing yet, so the empty view must be visible first; the GONE check
        // after the first submit depends on this.
        waitUntil("the empty storage") { empty.visibility == View.VISIBLE }

        // An empty or blank name can't be sent; a real one can.
        var dialog = openDialog(explorer)
        val name = dialog.findViewById<EditText>(R.id.dig_create_folder_name_edit_text)
        val submit = dialog.findViewById<View>(R.id.dig_create_folder_submit)
        // The field starts empty, so submit starts disabled before any text is set.
        assertFalse(submit.isEnabled)
        name.setText("   ")
        assertFalse(submit.isEnabled)
        name.setText("Projects")
        assertTrue(submit.isEnabled)
        submit.performClick()
        assertShows(explorer, "Projects")
        assertEquals(View.GONE, empty.visibility)
        // contains rather than equality, because a listed folder can carry a trailing slash, as
        // the Keep/ entry in DeleteTest shows.
        waitUntil("the back end to hold it") { server.list("dave", "/").any { it.contains("Projects") } }

        // A name already taken shows the clash message and makes nothing.
        dialog = openDialog(explorer)
        dialog.findViewById<EditText>(R.id.dig_create_folder_name_edit_text).setText("Projects")
        dialog.findViewById<View>(R.id.dig_create_folder_submit).performClick()
        assertShows(explorer, "An item with this name already exists")
        // A count of exactly one shows that the clashing submit made no second folder.
        assertEquals(1, server.list("dave", "/").count { it.contains("Projects") })
    }

    private fun openDialog(explorer: StorageExplorerActivity): View {
        // The main FAB is clicked first so that its create-folder action can be clicked.
        explorer.findViewById<View>(R.id.act_object_explorer_fab_action).performClick()
        explorer.findViewById<View>(R.id.act_object_explorer_fab_create_folder).performClick()
        var root: View? = null
        // The lookup repeats until a fragment under the dialog's tag has a view; the as? cast
        // gives null for a missing or different fragment, which keeps the wait going.
        waitUntil("the new folder dialog") {
            root = (explorer.supportFragmentManager.findFragmentByTag(CreateNewFolderDialogFragment.FRAGMENT_TAG)
                as? CreateNewFolderDialogFragment)?.view
            root != null
        }
        return root!!
    }
}
