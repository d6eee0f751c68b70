package net.dravevio.android.preview

import android.app.Activity
import android.content.Context
import net.dravevio.android.AppTest
import net.dravevio.android.ui.splash.SplashActivity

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

    fun tapRow(activity: Activity, name: String) {
        row(activity, name).performClick()
    }

    /** The Authorization header the app sends for the signed-in account. */
    fun token() = "Bearer " + app.getSharedPreferences("user_preference_id", Context.MODE_PRIVATE).getString("access_token", null)

    /** The content requests of [url]'s path that reached the back end. */
    fun requestsOf(url: String): List<Map<String, String>> {
        val path = java.net.URI(url).rawPath
        return server.contentRequests().filter { it["path"]!!.startsWith(path) }
    }
}
