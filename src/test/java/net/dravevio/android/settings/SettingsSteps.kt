package net.dravevio.android.settings

import android.content.Intent
import android.view.View
import android.widget.Button
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.settings.SettingsActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import net.dravevio.pinlock.FexPinLockActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Steps the settings tests share (not a test). */

/** What has been started and not yet looked at. */
fun drained(): List<Intent> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

/** Settings, from the explorer's drawer. */
fun AppTest.openSettings(explorer: StorageExplorerActivity = openExplorer().get()): ActivityController<SettingsActivity> {
    explorer.findViewById<View>(R.id.nav_drawer_settings_section).performClick()
    return open(started(explorer, SettingsActivity::class.java))
}

/** Taps the PIN pad's digits. */
fun AppTest.typePin(pin: FexPinLockActivity, digits: String) = digits.forEach { d ->
    allViews(pin.window.decorView).first { it is Button && it.tag == "num" && it.text.toString() == d.toString() }.performClick()
}
