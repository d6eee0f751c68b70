/*
 * Drives one user whose GDPR consent is off on the server through two sign-ins and checks that
 * each is sent to the consent screen before the explorer. On the Facebook path the user declines,
 * and the test expects the Facebook session and the stored last login to be cleared. On the
 * password path the user gives consent, and the test expects the explorer to open and the server
 * flag to be set. Each consent screen's result is handed back to the screen that started it by
 * hand, with receiveResult.
 */
package net.dravevio.android.auth

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import com.facebook.FacebookActivity
import com.facebook.login.LoginManager
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.core.FexCore
import net.dravevio.android.ui.auth.GDPRActivity
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A sign-in answered with GDPR false asks for consent first. */
class GdprTest : AppTest() {

    @Test fun asksForConsent() {
        server.createUser("frank", "secret123")
        server.setGdpr("frank", false)
        val startScreen = follow<Activity>(nextStarted(start(SplashActivity::class.java).get()))

        // A social sign-in without consent: backing out of the consent screen signs Facebook out.
        server.linkSocial("frank", "facebook", "fb-frank")
        // This id must match the one linked on the server just above, or the Facebook sign-in
        // would not reach frank's account.
        FacebookActivity.userId = "fb-frank"
        tapText(startScreen, startScreen.getString(R.string.binding_sign_in_facebook))
        answerSignIn(startScreen)
        val socialGdpr = nextStarted(startScreen)
        assertEquals(GDPRActivity::class.java.name, socialGdpr.component!!.className)
        // Facebook is still signed in here, so the checks after the decline show that declining is
        // what closes that session.
        assertTrue(facebookSignedIn())
        val declined = follow<GDPRActivity>(socialGdpr)
        declined.findViewById<View>(R.id.act_gdpr_header_close).performClick()
        // The Facebook sign-out and the empty last login are checked only after the start screen
        // gets the consent screen's result, so they follow from how the start screen handles that
        // result.
        shadowOf(startScreen).receiveResult(socialGdpr, shadowOf(declined).resultCode, null)
        assertFalse(facebookSignedIn())
        assertEquals("", FexCore.INSTANCE.auth.lastLogin)

        // With a password: consent must be given by both boxes.
        val login = loginScreen(startScreen, "frank", "secret123")
        login.binding.loginButton.performClick()
        val gdprIntent = nextStarted(login)
        val gdpr = follow<GDPRActivity>(gdprIntent)
        // Only the policy box is ticked, so Continue must be refused: the terms error shows and
        // the screen does not finish.
        gdpr.findViewById<CheckBox>(R.id.act_gdpr_policy_checkbox).performClick()
        gdpr.findViewById<Button>(R.id.act_gdpr_continue_button).performClick()
        assertEquals(View.VISIBLE, gdpr.findViewById<View>(R.id.act_gdpr_terms_error_text).visibility)
        assertFalse(gdpr.isFinishing)
        gdpr.findViewById<CheckBox>(R.id.act_gdpr_terms_checkbox).performClick()
        gdpr.findViewById<Button>(R.id.act_gdpr_continue_button).performClick()
        // Both boxes are ticked and the screen finishes, yet the server flag is still false.
        // Consent reaches the back end only once the login screen receives this result.
        assertTrue(gdpr.isFinishing)
        assertFalse(server.gdpr("frank"))

        shadowOf(login).receiveResult(gdprIntent, shadowOf(gdpr).resultCode, null)
        assertEquals(StorageExplorerActivity::class.java.name, nextStarted(login).component!!.className)
        assertTrue(server.gdpr("frank"))
    }

    /**
     * Reads LoginManager's private field current by reflection, and the test counts a non-null
     * value as Facebook being signed in.
     */
    private fun facebookSignedIn() = LoginManager::class.java.getDeclaredField("current")
        .apply { isAccessible = true }.get(LoginManager.getInstance()) != null
}
