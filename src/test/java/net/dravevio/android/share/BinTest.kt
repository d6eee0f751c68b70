/*
 * Exercises the bin screen against the test server in one long sequence. It covers folder
 * navigation, sorting, category filtering, the layout toggle, restore and permanent delete. The
 * three items are moved to the bin through the API before sign-in, so the screen's contents come
 * from the server. Each step starts from the state the last one left: restoring a.txt leaves Old
 * and pic.jpg, and purging Old leaves only pic.jpg. The helper menuOf opens an item's row menu,
 * and shownOrder reads the order in which names appear on screen.
 */
package net.dravevio.android.share

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.base.FileCategoryPickerFragment
import net.dravevio.android.ui.base.FileMenuDialogFragment
import net.dravevio.android.ui.base.SortingDialogFragment
import net.dravevio.android.ui.bin.BinActivity
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import net.dravevio.android.ui.storage.transfer.FolderSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The bin lists what was deleted, opens its folders, sorts/filters/switches layout, restores into a chosen folder, deletes forever. */
class BinTest : AppTest() {

    /**
     * Taps the row's settings view; let drops performClick's Boolean and returns the file menu
     * dialog found by its tag.
     */
    private fun menuOf(bin: BinActivity, name: String) =
        row(bin, name).findViewById<View>(R.id.list_item_settings).performClick().let { dialog(bin, FileMenuDialogFragment.FRAGMENT_TAG) }

    private fun shownOrder(bin: BinActivity, vararg names: String): List<String> {
        val all = texts(bin.findViewById(R.id.bin_list))
        // Sorts the given names by the index of the first shown text that contains each one. For
        // example, texts ["pic.jpg", "a.txt"] give pic.jpg index 0 and a.txt index 1, so the
        // result is [pic.jpg, a.txt]. A name not found gets -1 and sorts first.
        return names.sortedBy { n -> all.indexOfFirst { it.contains(n) } }
    }

    @Test fun binWorks() {
        server.createUser("bea", "secret123")
        server.putFile("bea", "/Old/inner.txt", "i".toByteArray())
        server.putFile("bea", "/a.txt", "aaaa".toByteArray())
        server.putFile("bea", "/pic.jpg", "jpg".toByteArray())
        server.mkdirs("bea", "/Target")
        deleteToBin("bea", "/Old", "/a.txt", "/pic.jpg")
        signedIn("bea")
        // Target showing proves the explorer has loaded before the drawer is used.
        val explorer = follow<StorageExplorerActivity>(nextStarted(start(SplashActivity::class.java).get()))
        assertShows(explorer, "Target")
        explorer.findViewById<View>(R.id.nav_drawer_trash_section).performClick()
        val bin = follow<BinActivity>(nextStarted(explorer))
        assertShows(bin, "Old", "a.txt", "pic.jpg")

        // A folder in the bin opens; back returns to the bin's top.
        row(bin, "Old").performClick()
        assertShows(bin, "inner.txt")
        // a.txt being absent shows the folder's contents replaced the top list rather than adding
        // to it.
        rowGone(bin, "a.txt")
        bin.onBackPressed()
        assertShows(bin, "a.txt", "pic.jpg")
        // Back inside a bin folder returns to the top level instead of closing the screen.
        assertTrue(!bin.isFinishing)

        // Sorting by name, descending; filter to pictures and back; grid layout.
        bin.findViewById<View>(R.id.bin_files_sort).performClick()
        click(dialog(bin, SortingDialogFragment.FRAGMENT_TAG), R.id.dlg_sorting_name_desc)
        // Sorting applies asynchronously, so the order is polled until it flips to descending.
        waitUntil("descending") { shownOrder(bin, "a.txt", "pic.jpg") == listOf("pic.jpg", "a.txt") }
        bin.findViewById<View>(R.id.bin_files_filter).performClick()
        val picker = dialog(bin, FileCategoryPickerFragment.FRAGMENT_TAG)
        // The lambda gives the picker dialog's view as the place to search for the category text.
        tapText(bin, bin.getString(R.string.dir_pictures)) { picker.view!! }
        rowGone(bin, "a.txt")
        assertShows(bin, "pic.jpg")
        // The filter button's label takes the chosen category's name.
        assertEquals(bin.getString(R.string.dir_pictures), bin.findViewById<TextView>(R.id.bin_files_filter).text.toString())
        bin.findViewById<View>(R.id.bin_files_filter).performClick()
        tapText(bin, bin.getString(R.string.all_files)) { dialog(bin, FileCategoryPickerFragment.FRAGMENT_TAG).view!! }
        assertShows(bin, "a.txt")
        bin.findViewById<View>(R.id.frg_files_header_layout_type).performClick()
        // The cast assumes a GridLayoutManager in both modes; a span count above 2 means grid, and
        // 2 or less means list.
        waitUntil("grid") { (bin.findViewById<RecyclerView>(R.id.bin_list).layoutManager as GridLayoutManager).spanCount > 2 }
        assertShows(bin, "pic.jpg")
        bin.findViewById<View>(R.id.frg_files_header_layout_type).performClick()
        waitUntil("list") { (bin.findViewById<RecyclerView>(R.id.bin_list).layoutManager as GridLayoutManager).spanCount <= 2 }

        // Restore: a cancelled folder choice restores nothing; a chosen folder gets the item.
        click(menuOf(bin, "a.txt"), R.id.dlg_file_menu_restore)
        var pick = nextStarted(bin)
        assertEquals(FolderSelectorActivity::class.java.name, pick.component!!.className)
        // Robolectric does not carry one activity's result to another, so the cancelled result is
        // handed to the bin by hand.
        shadowOf(bin).receiveResult(pick, Activity.RESULT_CANCELED, null)
        waitUntil { true }
        assertTrue(server.bin("bea").contains("a.txt"))
        click(menuOf(bin, "a.txt"), R.id.dlg_file_menu_restore)
        pick = nextStarted(bin)
        val selector = follow<FolderSelectorActivity>(pick)
        tapText(selector, "Target")
        waitUntil("Target chosen") { selector.selectedFolder?.name == "Target" }
        selector.findViewById<View>(R.id.act_selector_confirm_button).performClick()
        // The selector finishes with code 911, and that code and its result intent are passed on
        // to the bin unchanged.
        assertEquals(911, shadowOf(selector).resultCode)
        shadowOf(bin).receiveResult(pick, 911, shadowOf(selector).resultIntent)
        // The restore lands a.txt in the chosen folder, not in its original place at the root.
        waitUntil("a.txt restored") { server.list("bea", "/Target") == listOf("a.txt") }
        rowGone(bin, "a.txt")

        // Delete forever: gone from the bin and from the back end, with what the folder held.
        click(menuOf(bin, "Old"), R.id.dlg_file_menu_delete)
        // Only pic.jpg is left in the server's bin once Old is purged.
        waitUntil("Old purged") { server.bin("bea") == listOf("pic.jpg") }
        rowGone(bin, "Old")
        // Old's inner.txt is gone from the tree too, so deleting a folder forever takes its
        // contents with it.
        assertEquals(listOf("/Target/", "/Target/a.txt"), server.tree("bea"))
    }
}
