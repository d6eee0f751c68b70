/*
 * Signs a user in, opens settings from the explorer's drawer and runs the logout dialog twice,
 * cancelling the first time and exiting the second. The access token is read from the app's
 * preferences beforehand and sent to the server's config endpoint afterwards, so the status code
 * shows whether the server still accepts it. After the exit, the test expects the start screen, no
 * PIN, a closed audio player and an empty stored token.
 */
package net.dravevio.android.auth

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import com.solrivo.fex_android.R
import java.net.HttpURLConnection
import java.net.URL
import net.dravevio.android.AppTest
import net.dravevio.android.audio.FexAudioPlayer
import net.dravevio.android.audio.PlayerObserver
import net.dravevio.android.ui.auth.StartActivity
import net.dravevio.android.ui.base.LogoutDialogFragment
import net.dravevio.android.ui.settings.SettingsActivity
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.pinlock.FexPinLock
import net.dravevio.pinlock.SharedKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Sign out from the settings' logout dialog. */
class SignOutTest : AppTest() {

    /**
     * Sends the token as a Bearer header to api/v1/config and returns only the status code. The
     * test expects 200 while the session is live and 401 after logout.
     */
    private fun status(token: String) = (URL(server.url() + "api/v1/config").openConnection() as HttpURLConnection)
        .apply { setRequestProperty("Authorization", "Bearer $token") }.responseCode

    @Test fun signsOut() {
        server.createUser("gina", "secret123")
        signedIn("gina")
        // Read from the preferences the app writes to, so the status checks use the token the app
        // itself holds.
        val token = app.getSharedPreferences("user_preference_id", Context.MODE_PRIVATE).getString("access_token", "")!!
        val explorer = follow<Activity>(nextStarted(start(SplashActivity::class.java).get()))
        explorer.findViewById<View>(R.id.nav_drawer_settings_section).performClick()
        val settings = follow<SettingsActivity>(nextStarted(explorer))

        // A PIN is set; the player is watched.
        app.getSharedPreferences(SharedKeys.SP_KEY, 0).edit().putString(SharedKeys.PIN_CODE_HASHED_KEY, "x").commit()
        var closed = false
        // The observer only records that onClosed was called. It is removed at the end of the
        // test.
        val observer = object : PlayerObserver { override fun onClosed() { closed = true } }
        FexAudioPlayer.addPlayerObservers(observer)

        // Cancel keeps the user signed in.
        tapText(settings, settings.getString(R.string.log_out))
        // The dialog is looked up by its tag on each call, because the second tap on log_out shows
        // a new dialog.
        fun dialog() = settings.supportFragmentManager.findFragmentByTag(LogoutDialogFragment.FRAGMENT_TAG) as DialogFragment
        waitUntil("the logout dialog") { settings.supportFragmentManager.findFragmentByTag(LogoutDialogFragment.FRAGMENT_TAG) != null }
        dialog().requireView().findViewById<View>(R.id.dlg_logout_button_cancel).performClick()
        // The condition holds at once, so this call is only here for the waiting step, before the
        // token is tested.
        waitUntil { true }
        assertEquals(200, status(token))

        tapText(settings, settings.getString(R.string.log_out))
        waitUntil("the logout dialog") { settings.supportFragmentManager.findFragmentByTag(LogoutDialogFragment.FRAGMENT_TAG) != null }
        dialog().requireView().findViewById<View>(R.id.dlg_logout_button_exit).performClick()
        assertEquals(StartActivity::class.java.name, nextStarted().component!!.className)
        assertEquals(401, status(token))
        assertFalse(FexPinLock.instance.isPinAvailable())
        assertTrue(closed)
        assertEquals("", app.getSharedPreferences("user_preference_id", Context.MODE_PRIVATE).getString("access_token", ""))

        // The next start lands on the start screen.
        assertEquals(StartActivity::class.java.name, nextStarted(start(SplashActivity::class.java).get()).component!!.className)
        FexAudioPlayer.removePlayerObservers(observer)
    }
}
