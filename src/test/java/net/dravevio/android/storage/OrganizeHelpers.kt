package net.dravevio.android.storage

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity

/** Helpers of the organize tests (J17-J19, J33-J35). */
private const val DAY = 24 * 3600 * 1000L

/** A user on a paid tariff (a new account is on trial, whose warning dialog opens on the first start). */
fun AppTest.paidUser(who: String) {
    AppTest.server.createUser(who, "secret123")
    AppTest.server.setLicense(who, "Pro", 100.0, System.currentTimeMillis() + 30 * DAY, System.currentTimeMillis() + 60 * DAY, false)
}

fun AppTest.openExplorer(): StorageExplorerActivity =
    follow(nextStarted(start(SplashActivity::class.java).get()))

fun allViews(root: View): List<View> =
    if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { allViews(root.getChildAt(it)) } else listOf(root)

/** The list row or grid card that shows [name]. */
fun AppTest.row(activity: Activity, name: String): View {
    var found: View? = null
    waitUntil("a row of $name") {
        found = allViews(activity.window.decorView).firstOrNull {
            (it.id == R.id.list_item_container || it.id == R.id.card_item_container) && it.isShown &&
                texts(it).joinToString("").contains(name)
        }
        found != null
    }
    return found!!
}

fun AppTest.rowGone(activity: Activity, name: String) = waitUntil("$name to leave the list") {
    allViews(activity.window.decorView).none {
        (it.id == R.id.list_item_container || it.id == R.id.card_item_container) && it.isShown &&
            texts(it).joinToString("").contains(name)
    }
}

/** The dialog fragment shown under [tag], once its view is made. */
@Suppress("UNCHECKED_CAST")
fun <T : DialogFragment> AppTest.dialog(activity: FragmentActivity, tag: String): T {
    var found: DialogFragment? = null
    waitUntil("dialog $tag") {
        found = activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment
        found?.view != null
    }
    return found as T
}

fun AppTest.click(dialog: DialogFragment, id: Int) {
    dialog.view!!.findViewById<View>(id).performClick()
    waitUntil { true }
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

/** Waits until the drawer shows the account loaded from the back end. */
fun AppTest.accountShown(activity: Activity) = waitUntil("the account") {
    activity.findViewById<android.widget.TextView>(R.id.nav_drawer_used_space_total).text.isNotEmpty()
}
