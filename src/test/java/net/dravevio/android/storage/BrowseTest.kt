package net.dravevio.android.storage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.util.ReflectionHelpers

/** The explorer shows the root from the back end in sections, list and grid, opens folders, goes back, refreshes. */
class BrowseTest : AppTest() {

    @Test fun browsesTheStorage() {
        server.createUser("bob", "secret123")
        server.mkdirs("bob", "/Docs/Inner")
        server.putFile("bob", "/Docs/plan.txt", "p".toByteArray())
        server.putFile("bob", "/readme.txt", "hello".toByteArray())
        signedIn("bob")
        val explorer = follow<StorageExplorerActivity>(nextStarted(start(SplashActivity::class.java).get()))
        assertShows(explorer, "Docs", "readme.txt")
        // Sections: the folders under their header, then the files under theirs.
        val rows = texts(list(explorer))
        assertEquals(listOf("Folders", "Docs", "Files", "readme.txt"),
            rows.filter { it in listOf("Folders", "Docs", "Files", "readme.txt") })
        val fm = explorer.supportFragmentManager
        assertEquals(1, fm.backStackEntryCount)

        // Grid: the layout button switches the list to columns and the same rows stay.
        explorer.findViewById<ImageView>(R.id.frg_files_header_layout_type).performClick()
        waitUntil("grid") { (list(explorer).layoutManager as GridLayoutManager).spanCount > 2 }
        assertShows(explorer, "Docs", "readme.txt")

        // Tapping a folder opens it on a back-stack entry of its own.
        rowOf(explorer, "Docs").performClick()
        assertShows(explorer, "Inner", "plan.txt")
        assertEquals(2, fm.backStackEntryCount)
        assertEquals("Docs", explorer.binding.actObjectExplorerToolbar.title)

        // Back returns to the root.
        explorer.onBackPressed()
        assertShows(explorer, "readme.txt")
        assertEquals(1, fm.backStackEntryCount)
        assertEquals("Storage", explorer.binding.actObjectExplorerToolbar.title)

        // Pull to refresh shows what the back end got meanwhile.
        server.putFile("bob", "/later.txt", "l".toByteArray())
        val swipe = explorer.findViewById<SwipeRefreshLayout>(R.id.files_fragment_swipe_layout)
        swipe.isRefreshing = true
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh()
        assertShows(explorer, "later.txt")
        waitUntil("the spinner to stop") { !swipe.isRefreshing }

        // Back on the root only warns once; the explorer stays.
        explorer.onBackPressed()
        assertShows(explorer, "Press back again")
        assertFalse(explorer.isFinishing)
    }

    private fun list(a: StorageExplorerActivity) = a.findViewById<RecyclerView>(R.id.frg_files_list_recycler_view)

    private fun rowOf(a: StorageExplorerActivity, name: String): View {
        var v: View = allViews(list(a)).first { it is TextView && it.text.toString() == name }
        while (!v.hasOnClickListeners()) v = v.parent as View
        return v
    }
}
