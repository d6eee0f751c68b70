/*
 * Sets up one folder and three files that differ in size, upload time and category, then drives
 * the explorer's header controls. shown reads the visible rows in adapter order. sortBy opens the
 * sorting dialog, taps one row and waits for the expected order. pickCategory opens the category
 * picker, records every text it offers and taps the chosen entry. The test then checks every sort,
 * the category filter, select-all in multi-select, and that the grid layout holds in an explorer
 * opened afresh.
 */
package net.dravevio.android.storage

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.base.FileCategoryPickerFragment
import net.dravevio.android.ui.base.SortingDialogFragment
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Sorting rules, the category filter, the list/grid switch kept across starts, multi-select with select-all. */
class SortFilterTest : AppTest() {

    /** File names as the list shows them, top to bottom. */
    private fun shown(explorer: StorageExplorerActivity): List<String> {
        val list = explorer.findViewById<RecyclerView>(R.id.frg_files_list_recycler_view)
        // RecyclerView children need not be in adapter order, so they are sorted by adapter
        // position; a list row has list_item_title and a grid card has card_item_title, so either
        // is tried.
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { list.getChildAdapterPosition(it) }
            .mapNotNull { (it.findViewById<TextView>(R.id.list_item_title) ?: it.findViewById<TextView?>(R.id.card_item_title))?.text?.toString() }
            .filter { it.contains(".") }
    }

    private fun sortBy(explorer: StorageExplorerActivity, row: Int, vararg order: String) {
        explorer.findViewById<View>(R.id.frg_files_header_sorting_container).performClick()
        click(dialog(explorer, SortingDialogFragment.FRAGMENT_TAG), row)
        waitUntil("order ${order.toList()}") { shown(explorer) == order.toList() }
    }

    private fun pickCategory(explorer: StorageExplorerActivity, name: String): List<String> {
        explorer.findViewById<View>(R.id.frg_files_header_files_type).performClick()
        val picker = dialog(explorer, FileCategoryPickerFragment.FRAGMENT_TAG)
        val offered = texts(picker.view!!)
        // The click goes to the label's parent view, not to the label.
        allViews(picker.view!!).first { it is TextView && it.text == name }.let { it.parent as View }.performClick()
        waitUntil { true }
        return offered
    }

    @Test fun sortsFiltersSwitchesAndSelects() {
        paidUser("sam")
        server.mkdirs("sam", "/Docs")
        // Sleeps of over a second keep the upload times apart, so the date order stays strict even
        // if times are stored to the second: b.mp3 is oldest and c.txt newest.
        server.putFile("sam", "/b.mp3", ByteArray(300)); Thread.sleep(1100)
        server.putFile("sam", "/a.jpg", ByteArray(100)); Thread.sleep(1100)
        server.putFile("sam", "/c.txt", ByteArray(200))
        signedIn("sam")
        val explorer = openExplorer().get()
        // With no sort chosen yet, the files come in name order.
        waitUntil("the files") { shown(explorer) == listOf("a.jpg", "b.mp3", "c.txt") }

        sortBy(explorer, R.id.dlg_sorting_name_desc, "c.txt", "b.mp3", "a.jpg")
        // Sizes are 100, 200 and 300 bytes for a.jpg, c.txt and b.mp3, so ascending size gives a,
        // c, b.
        sortBy(explorer, R.id.dlg_sorting_size, "a.jpg", "c.txt", "b.mp3")
        sortBy(explorer, R.id.dlg_sorting_size_desc, "b.mp3", "c.txt", "a.jpg")
        // The plain date row puts the newest first: c.txt, then a.jpg, then b.mp3; the descending
        // row reverses this.
        sortBy(explorer, R.id.dlg_sorting_date, "c.txt", "a.jpg", "b.mp3")
        sortBy(explorer, R.id.dlg_sorting_date_desc, "b.mp3", "a.jpg", "c.txt")
        // The header label follows the criterion chosen last: By date after the date sorts, By
        // name after the name sort.
        assertShows(explorer, "By date")
        sortBy(explorer, R.id.dlg_sorting_name, "a.jpg", "b.mp3", "c.txt")
        assertShows(explorer, "By name")

        // Only the categories present are offered; picking one narrows the list, "All files" restores it.
        val offered = pickCategory(explorer, "Pictures")
        // Both lists are sorted, so only which entries are offered is checked, not their order:
        // one category per file type, plus All files.
        assertEquals(listOf("All files", "Pictures", "Music", "Documents").sorted(), offered.sorted())
        waitUntil("pictures only") { shown(explorer) == listOf("a.jpg") }
        // The folder row is hidden while a category is picked.
        rowGone(explorer, "Docs")
        assertEquals("Pictures", explorer.findViewById<TextView>(R.id.frg_files_header_files_type).text)
        pickCategory(explorer, "All files")
        waitUntil("all files") { shown(explorer).size == 3 }
        // With All files picked, the header shows Filter rather than a category name.
        assertEquals("Filter", explorer.findViewById<TextView>(R.id.frg_files_header_files_type).text)

        // Multi-select: select-all titles the count, the toggle clears it, a tap picks one.
        shadowOf(explorer).clickMenuItem(R.id.menu_obj_exp_actions_select_all)
        // Four, not three: the Docs folder is selected along with the three files.
        assertShows(explorer, "4 selected")
        // The select-all item of the action mode toggles the whole selection off.
        actionModeItem(explorer, R.id.menu_item_select_all)
        assertShows(explorer, "Nothing selected")
        row(explorer, "b.mp3").performClick()
        assertShows(explorer, "1 selected")

        // Grid: switched by the header icon and kept for the next start.
        explorer.findViewById<View>(R.id.frg_files_header_layout_type).performClick()
        waitUntil("cards") { allViews(explorer.window.decorView).any { it.id == R.id.card_item_container } }
        // A second openExplorer must show cards and no list rows, so the grid choice outlasts the
        // first explorer.
        val again = openExplorer().get()
        waitUntil("cards after a restart") { allViews(again.window.decorView).any { it.id == R.id.card_item_container && it.isShown } }
        assertFalse(allViews(again.window.decorView).any { it.id == R.id.list_item_container && it.isShown })
    }
}
