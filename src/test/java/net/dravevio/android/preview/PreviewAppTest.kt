package net.dravevio.android.preview

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.splash.SplashActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Steps shared by the preview tests: the app's start into a folder, and taps on its rows. */
abstract class PreviewAppTest : AppTest() {

    /** Starts the app signed in as [who] and taps through the explorer into [folder]; returns the explorer. */
    fun openFolder(who: String, folder: String): Activity {
        signedIn(who)
        val explorer: Activity = follow(nextStarted(start(SplashActivity::class.java).get()))
        tapRow(explorer, folder)
        assertShows(explorer, folder)
        return explorer
    }

    /** The list row showing [name]. */
    fun row(activity: Activity, name: String): View {
        var found: View? = null
        waitUntil("a row $name") {
            found = rows(activity.window.decorView).firstOrNull { r -> texts(r).any { it.startsWith(name) } }
            found != null
        }
        return found!!
    }

    fun tapRow(activity: Activity, name: String) {
        row(activity, name).performClick()
    }

    private fun rows(v: View): List<View> = when {
        v.id == R.id.list_item_container && v.isShown -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { rows(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The Authorization header the app sends for the signed-in account. */
    fun token() = "Bearer " + app.getSharedPreferences("user_preference_id", Context.MODE_PRIVATE).getString("access_token", null)

    /** Makes Wi-Fi the active network (Robolectric starts on mobile data). */
    fun wifi() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    /** The content requests of [url]'s path that reached the back end. */
    fun requestsOf(url: String): List<Map<String, String>> {
        val path = java.net.URI(url).rawPath
        return server.contentRequests().filter { it["path"]!!.startsWith(path) }
    }
}
