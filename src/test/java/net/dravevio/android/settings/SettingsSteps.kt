package net.dravevio.android.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.settings.SettingsActivity
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import net.dravevio.pinlock.FexPinLockActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Steps the settings tests share (not a test). */

/** Opens the activity that [intent] names, keeping its controller (for pause and resume). */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> open(intent: Intent): ActivityController<T> =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()

/** The next started activity of class [cls], passing over others (a trial account also opens the tariffs page). */
fun AppTest.started(from: Activity?, cls: Class<*>): Intent {
    while (true) nextStarted(from).let { if (it.component?.className == cls.name) return it }
}

/** What has been started and not yet looked at. */
fun drained(): List<Intent> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

/** From the launcher: the explorer, then Settings from its drawer. */
fun AppTest.openExplorer(): ActivityController<StorageExplorerActivity> =
    open(started(start(SplashActivity::class.java).get(), StorageExplorerActivity::class.java))

fun AppTest.openSettings(explorer: StorageExplorerActivity = openExplorer().get()): ActivityController<SettingsActivity> {
    explorer.findViewById<View>(R.id.nav_drawer_settings_section).performClick()
    return open(started(explorer, SettingsActivity::class.java))
}

fun views(v: View): List<View> =
    if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

/** Taps the PIN pad's digits. */
fun typePin(pin: FexPinLockActivity, digits: String) = digits.forEach { d ->
    views(pin.window.decorView).first { it is Button && it.tag == "num" && it.text.toString() == d.toString() }.performClick()
}
