package net.dravevio.android.push

import android.app.Activity
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.core.auth.FexAuthSingleException
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** What a sign-in and a multi-selection send to the analytics and crash-log stand-ins. */
class AnalyticsTest : AppTest() {

    private fun names() = FirebaseAnalytics.EVENTS.map { it.name }

    @Test fun eventsAndCrashLog() {
        val id = server.createUser("ann", "secret123")
        server.mkdirs("ann", "/Docs")
        server.putFile("ann", "/a.txt", "a".toByteArray())
        server.putFile("ann", "/b.txt", "b".toByteArray())

        // Sign in from the start screen, first with a wrong password.
        val startScreen = follow<Activity>(nextStarted(start(SplashActivity::class.java).get()))
        val login = loginScreen(startScreen, "ann", "wrong-pass")
        login.binding.loginButton.performClick()
        waitUntil("login_fail") { "login_fail" in names() }
        // The error goes to the crash log with its exception; debug lines stay out, info lines go in.
        val log = FirebaseCrashlytics.LOG
        assertTrue("$log", log.any { it.contains(": Login error") })
        assertTrue(FirebaseCrashlytics.EXCEPTIONS.any { it is FexAuthSingleException })
        assertTrue("$log", log.any { it.endsWith(": Create Login View") })
        assertTrue("$log", log.none { it.contains("Handle current user state") })

        login.binding.passwordTextInputEditText.setText("secret123")
        login.binding.loginButton.performClick()
        val explorer = follow<StorageExplorerActivity>(nextStarted(login))
        waitUntil("login_success") { "login_success" in names() }
        assertEquals(listOf("login_button", "login_button", "login_fail", "login_button", "login_success"),
            names().filter { it.startsWith("login_") })
        assertTrue(FirebaseAnalytics.EVENTS.first { it.name == "login_success" }.params == null)

        // The loaded account sets the crash-log user id and the unpaid subscription property.
        waitUntil("the crash-log user id") { FirebaseCrashlytics.userId == id.toString() }
        waitUntil("isSubscribed") { FirebaseAnalytics.USER_PROPERTIES["isSubscribed"] == "NO" }

        // The folder's row menu: the menu event carries the file and folder counts.
        row(explorer, "Docs").findViewById<View>(R.id.list_item_settings).performClick()
        waitUntil("file_menu_button") { "file_menu_button" in names() }
        val params = FirebaseAnalytics.EVENTS.last { it.name == "file_menu_button" }.params!!
        assertEquals("0", params.getString("files_count"))
        assertEquals("1", params.getString("folders_count"))
    }
}
