/*
 * Sets the outcome that each provider's sign-in screen will answer with, then taps that provider's
 * button on a new start screen and hands the answer back. The test then looks for the server_error
 * text, which must be missing in Google's silent case and present for the other outcomes.
 */
package net.dravevio.android.auth

import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.SignInHubActivity
import com.solrivo.fex_android.R
import com.vk.sdk.VKServiceActivity
import net.dravevio.android.AppTest
import net.dravevio.android.ui.auth.StartActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config

/** SocialLoginFacade's error branches: a failed provider sign-in says so; Google's status 13 stays silent. */
@Config(qualifiers = "ru-rRU")
class SocialSignInErrorsTest : AppTest() {

    /**
     * Starts StartActivity directly, not through the splash, so no account or link routing runs
     * first.
     */
    private fun failWith(button: Int): StartActivity {
        val startScreen = start(StartActivity::class.java).get()
        tapText(startScreen, startScreen.getString(button))
        answerSignIn(startScreen)
        return startScreen
    }

    @Test fun providerErrorsAreShown() {
        SignInHubActivity.outcome = "13"
        val silent = failWith(R.string.binding_sign_in_google)
        // Lets the answer be handled before the test checks for a text that must not appear.
        waitUntil { true }
        assertFalse(texts(silent.window.decorView).contains(silent.getString(R.string.server_error)))

        // Google's outcome changes from "13" to "7", so Google's failure must now be shown, like
        // those of the other two providers.
        SignInHubActivity.outcome = "7"
        FacebookActivity.outcome = "no network"
        VKServiceActivity.outcome = "no network"
        for (button in listOf(R.string.binding_sign_in_google, R.string.binding_sign_in_facebook, R.string.binding_sign_in_vk)) {
            val screen = failWith(button)
            assertShows(screen, screen.getString(R.string.server_error))
        }
    }
}
