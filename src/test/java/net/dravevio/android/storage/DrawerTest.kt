/*
 * Opens the explorer for a paid account with one subfolder and taps each drawer entry through tap.
 * tap clicks a view and returns the next activity intent that Robolectric recorded, or null.
 * Screen entries are checked by the class name of the intent's component. The tariffs entry is
 * checked as a chooser that wraps a VIEW intent, and the help entry must open the support dialog
 * rather than an activity. Last, with network(null), the bin entry must start nothing and the
 * connection error text must show.
 */
package net.dravevio.android.storage

import android.content.Intent
import android.view.View
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.base.SupportDialogFragment
import net.dravevio.android.ui.bin.BinActivity
import net.dravevio.android.ui.qr.QrCapturingActivity
import net.dravevio.android.ui.settings.ProfileSettingsActivity
import net.dravevio.android.ui.settings.SettingsActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Each drawer entry opens its screen; the tariffs entry opens the tariff page in the browser. */
class DrawerTest : AppTest() {

    private fun tap(explorer: StorageExplorerActivity, id: Int): Intent? {
        explorer.findViewById<View>(id).performClick()
        waitUntil { true }
        // nextStartedActivity removes the intent it returns, so each tap sees only what that tap
        // started.
        return shadowOf(explorer).nextStartedActivity
    }

    @Test fun drawerEntriesOpenTheirScreens() {
        paidUser("dan")
        server.mkdirs("dan", "/Inner")
        signedIn("dan")
        val explorer = openExplorer().get()

        // Storage: back from a subfolder to the root.
        row(explorer, "Inner").performClick()
        // A count of 2 means the subfolder's entry sits on top of the root's; the storage entry
        // must bring it back to 1.
        waitUntil("the subfolder") { explorer.supportFragmentManager.backStackEntryCount == 2 }
        tap(explorer, R.id.nav_drawer_storage_section)
        waitUntil("the root") { explorer.supportFragmentManager.backStackEntryCount == 1 }

        assertEquals(BinActivity::class.java.name, tap(explorer, R.id.nav_drawer_trash_section)!!.component!!.className)
        assertEquals(SettingsActivity::class.java.name, tap(explorer, R.id.nav_drawer_settings_section)!!.component!!.className)
        assertEquals(ProfileSettingsActivity::class.java.name, tap(explorer, R.id.nav_drawer_user_click)!!.component!!.className)
        assertEquals(QrCapturingActivity::class.java.name, tap(explorer, R.id.nav_drawer_qr_section)!!.component!!.className)
        val browser = tap(explorer, R.id.nav_drawer_tariffs_section)!!
        // The page is not started directly: the started intent is a chooser whose EXTRA_INTENT
        // holds the VIEW intent with the page address.
        assertEquals(Intent.ACTION_CHOOSER, browser.action)
        val page = browser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://cloud-service.example/tariff-plan", page.data.toString())
        // Help starts no activity; the support dialog it opens is then looked up by its tag.
        assertNull(tap(explorer, R.id.nav_drawer_help_section))
        dialog(explorer, SupportDialogFragment.FRAGMENT_TAG)

        // Offline: nothing opens, the connection message shows instead.
        network(null)
        // With no network the bin entry must start nothing, and the connection error string must
        // show instead.
        assertNull(tap(explorer, R.id.nav_drawer_trash_section))
        assertShows(explorer, explorer.getString(R.string.connection_error_text))
    }
}
