package net.dravevio.android.storage

import android.app.Activity
import android.view.View
import androidx.appcompat.view.menu.ActionMenuItemView
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import org.robolectric.Shadows.shadowOf

/** Helpers of the organize tests. */
private const val DAY = 24 * 3600 * 1000L

/** A user on a paid tariff (a new account is on trial, whose warning dialog opens on the first start). */
fun AppTest.paidUser(who: String) {
    AppTest.server.createUser(who, "secret123")
    AppTest.server.setLicense(who, "Pro", 100.0, System.currentTimeMillis() + 30 * DAY, System.currentTimeMillis() + 60 * DAY, false)
}

/** Taps the item [id] of the open action mode (multi-select). */
fun AppTest.actionModeItem(activity: Activity, id: Int) {
    var item: View? = null
    waitUntil("action mode item") {
        item = allViews(activity.window.decorView).firstOrNull { it is ActionMenuItemView && it.itemData.itemId == id }
        item != null
    }
    item!!.performClick()
    waitUntil { true }
}

/** Multi-select: select mode, a tap on the rows of [names], then the action mode's file menu. */
fun AppTest.openMenuOfSelected(explorer: Activity, vararg names: String) {
    shadowOf(explorer).clickMenuItem(R.id.menu_obj_exp_actions_select)
    waitUntil { true }
    names.forEach { row(explorer, it).performClick() }
    actionModeItem(explorer, R.id.menu_item_menu)
}

/** Waits until the drawer shows the account loaded from the back end. */
fun AppTest.accountShown(activity: Activity) = waitUntil("the account") {
    activity.findViewById<android.widget.TextView>(R.id.nav_drawer_used_space_total).text.isNotEmpty()
}
