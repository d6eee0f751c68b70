package net.dravevio.android.storage

import android.content.Intent
import android.net.Uri
import net.dravevio.android.AppTest
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** A folder opened by id (StorageExplorerActivity.getIntent, a /files/<id> link) comes with its parents on the back stack. */
class OpenFolderTest : AppTest() {

    @Test fun opensAFolderById() {
        server.createUser("carol", "secret123")
        server.mkdirs("carol", "/Work/Reports")
        server.putFile("carol", "/Work/Reports/q1.pdf", "q".toByteArray())
        server.putFile("carol", "/Work/todo.txt", "t".toByteArray())
        server.putFile("carol", "/top.txt", "t".toByteArray())
        signedIn("carol")
        val reports = server.idOf("carol", "/Work/Reports")!!

        // The explorer runs on the root; getIntent brings it to the front with a folder id.
        val controller = start(StorageExplorerActivity::class.java, nextStarted(start(SplashActivity::class.java).get()))
        val explorer = controller.get()
        assertShows(explorer, "top.txt")
        controller.newIntent(StorageExplorerActivity.getIntent(app, reports))
        assertShows(explorer, "q1.pdf")
        assertEquals("Reports", explorer.binding.actObjectExplorerToolbar.title)
        assertEquals(3, explorer.supportFragmentManager.backStackEntryCount)

        // Back walks up through the parents.
        explorer.onBackPressed()
        assertShows(explorer, "todo.txt", "Reports")
        assertEquals("Work", explorer.binding.actObjectExplorerToolbar.title)

        // An id the back end does not know: the not-found message and the root.
        controller.newIntent(StorageExplorerActivity.getIntent(app, 987654321L))
        assertShows(explorer, "Folder not found")
        waitUntil("the root") { explorer.supportFragmentManager.backStackEntryCount == 1 }
        assertShows(explorer, "top.txt", "Work")
        assertEquals("Storage", explorer.binding.actObjectExplorerToolbar.title)

        // A /files/<id> link through the launcher opens the folder the same way.
        val splash = start(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://dravevio.net/files/$reports"))).get()
        val linked = follow<StorageExplorerActivity>(nextStarted(splash))
        assertShows(linked, "q1.pdf")
        assertEquals(3, linked.supportFragmentManager.backStackEntryCount)
    }
}
