package net.dravevio.android.settings

import android.Manifest
import android.net.ConnectivityManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.core.auth.internal.UserPrefHolder
import net.dravevio.android.ui.base.CarrierWarningDialogFragment
import net.dravevio.android.ui.base.FileMenuDialogFragment
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** The mobile-data switch is kept; off Wi-Fi a download first shows the carrier warning, whose "don't ask again" is kept. */
class MobileDataTest : AppTest() {

    @Test fun mobileDataSwitchAndCarrierWarning() {
        server.createUser("leo", "secret123")
        server.putFile("leo", "/song.txt", "la la".toByteArray())
        signedIn("leo")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), 1000, 1000, 1000)
        network(ConnectivityManager.TYPE_MOBILE)
        val explorer = openExplorer().get()

        // The switch is kept: a new Settings screen shows it on. Then it is turned off.
        val switch = openSettings(explorer).get().findViewById<SwitchCompat>(R.id.settings_use_mobile_data_switch)
        assertFalse(switch.isChecked)
        switch.performClick()
        val kept = openSettings(explorer).get().findViewById<SwitchCompat>(R.id.settings_use_mobile_data_switch)
        assertTrue(kept.isChecked)
        kept.performClick()

        // Off and not on Wi-Fi: a download first shows the warning; "don't ask again" and OK start it.
        download(explorer, "song.txt")
        waitUntil("the carrier warning") { findDialog(explorer, CarrierWarningDialogFragment.FRAGMENT_TAG)?.view != null }
        val warning = findDialog(explorer, CarrierWarningDialogFragment.FRAGMENT_TAG)!!.view!!
        assertEquals("Download over mobile data?", warning.findViewById<TextView>(R.id.dlg_carrier_warning_title).text.toString())
        warning.findViewById<CheckBox>(R.id.dlg_carrier_warning_checkbox).isChecked = true
        warning.findViewById<Button>(R.id.dlg_carrier_warning_button_ok).performClick()
        assertShows(explorer, "The file is being downloaded")

        // Kept: the next download asks no more, and Settings shows mobile data on.
        waitUntil("the warning to close") { findDialog(explorer, CarrierWarningDialogFragment.FRAGMENT_TAG) == null }
        download(explorer, "song.txt")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(findDialog(explorer, CarrierWarningDialogFragment.FRAGMENT_TAG))
        assertTrue(UserPrefHolder.carrierDataNeverAskAgain)
        assertTrue(openSettings(explorer).get().findViewById<SwitchCompat>(R.id.settings_use_mobile_data_switch).isChecked)
    }

    /** The row's menu, then "Download". */
    private fun download(explorer: StorageExplorerActivity, name: String) {
        assertShows(explorer, name)
        var row: View = allViews(explorer.window.decorView).first { it is TextView && it.text.toString() == name }
        while (row.findViewById<View>(R.id.list_item_settings) == null && row.findViewById<View>(R.id.card_item_settings) == null)
            row = row.parent as View
        (row.findViewById<View>(R.id.list_item_settings) ?: row.findViewById(R.id.card_item_settings)).performClick()
        waitUntil("the file menu") { findDialog(explorer, FileMenuDialogFragment.FRAGMENT_TAG)?.view != null }
        findDialog(explorer, FileMenuDialogFragment.FRAGMENT_TAG)!!.view!!.findViewById<View>(R.id.dlg_file_menu_download).performClick()
    }

    /** The fragment under [tag], also a child's; null when there is none (no waiting). */
    private fun findDialog(explorer: StorageExplorerActivity, tag: String): Fragment? {
        fun find(fm: FragmentManager): Fragment? =
            fm.findFragmentByTag(tag) ?: fm.fragments.asSequence().mapNotNull { find(it.childFragmentManager) }.firstOrNull()
        return find(explorer.supportFragmentManager)
    }
}
