package net.dravevio.android.auth

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.SignInHubActivity
import com.solrivo.fex_android.R
import com.vk.sdk.VKServiceActivity
import net.dravevio.android.AppTest
import net.dravevio.android.ui.auth.GDPRActivity
import net.dravevio.android.ui.auth.StartActivity
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import net.dravevio.pinlock.FexPinLockActivity
import net.dravevio.pinlock.SharedKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Runs the sign-in screen stand-in that [from] started and hands its answer back. */
fun AppTest.answerSignIn(from: Activity) {
    val started = nextStarted(from)
    val sdk = follow<Activity>(started)
    shadowOf(from).receiveResult(started, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
}

/** Google, Facebook and VK sign-in (VK is offered in Russia only). */
@Config(qualifiers = "ru-rRU")
class SocialSignInTest : AppTest() {

    private fun explorerOpens(from: Activity): Intent = nextStarted(from).also {
        assertEquals(StorageExplorerActivity::class.java.name, it.component!!.className)
    }

    @Test fun signsInWithGoogleFacebookAndVk() {
        val startScreen = follow<StartActivity>(nextStarted(start(SplashActivity::class.java).get()))

        // A cancelled VK sign-in leaves the user on the start screen.
        VKServiceActivity.outcome = VKServiceActivity.CANCEL
        tapText(startScreen, startScreen.getString(R.string.binding_sign_in_vk))
        answerSignIn(startScreen)
        waitUntil { true }
        assertNull(shadowOf(startScreen).nextStartedActivity)
        assertTrue(!startScreen.isFinishing)

        // A Google account the back end doesn't know (1091): consent, then social sign-up.
        SignInHubActivity.userId = "g1"
        tapText(startScreen, startScreen.getString(R.string.binding_sign_in_google))
        answerSignIn(startScreen)
        val gdprIntent = nextStarted(startScreen)
        val gdpr = follow<GDPRActivity>(gdprIntent)
        gdpr.findViewById<CheckBox>(R.id.act_gdpr_policy_checkbox).performClick()
        gdpr.findViewById<CheckBox>(R.id.act_gdpr_terms_checkbox).performClick()
        gdpr.findViewById<Button>(R.id.act_gdpr_continue_button).performClick()
        shadowOf(startScreen).receiveResult(gdprIntent, shadowOf(gdpr).resultCode, null)
        explorerOpens(startScreen)
        assertTrue(server.gdpr("google_g1"))

        // Known Facebook and VK accounts sign in at once.
        server.createUser("erin", "secret123")
        server.linkSocial("erin", "facebook", "fb7")
        FacebookActivity.userId = "fb7"
        val second = start(StartActivity::class.java).get()
        tapText(second, second.getString(R.string.binding_sign_in_facebook))
        answerSignIn(second)
        explorerOpens(second)

        server.linkSocial("erin", "vk", "vk9")
        VKServiceActivity.userId = "vk9"
        VKServiceActivity.outcome = VKServiceActivity.OK
        // A PIN kept from a session that ended without a sign-out is asked for as the explorer opens.
        app.getSharedPreferences(SharedKeys.SP_KEY, 0).edit().putString(SharedKeys.PIN_CODE_HASHED_KEY, "kept").commit()
        val third = start(StartActivity::class.java).get()
        tapText(third, third.getString(R.string.binding_sign_in_vk))
        answerSignIn(third)
        started(follow(explorerOpens(third)), FexPinLockActivity::class.java)
    }
}
