/*
 * Checks the login screen's refusals and its three kinds of login against one user who has a
 * login, an e-mail, a phone and a Photos folder on the server. Each case opens a new login screen
 * from the same start screen. A success is proven by the explorer starting and listing Photos.
 */
package net.dravevio.android.auth

import android.app.Activity
import com.google.android.material.textfield.TextInputLayout
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Sign in with a login, an e-mail and a phone from the start screen. */
class SignInTest : AppTest() {

    /**
     * Set once the splash has led to the start screen. Every login screen below is opened from it.
     */
    private lateinit var startScreen: Activity

    private fun explorerOpens(from: Activity) {
        val next = nextStarted(from)
        assertEquals(StorageExplorerActivity::class.java.name, next.component!!.className)
        assertShows(follow(next), "Photos")
    }

    @Test fun signsInWithLoginEmailAndPhone() {
        server.createUser("bob", "bob@mail.example", "+79161234567", "secret123", "Bob")
        server.mkdirs("bob", "/Photos")
        startScreen = follow(nextStarted(start(SplashActivity::class.java).get()))

        // An empty password is refused on the screen.
        val empty = loginScreen(startScreen, "bob", "")
        empty.binding.loginButton.performClick()
        val passwordLayout = empty.findViewById<TextInputLayout>(R.id.password_text_input_layout)
        assertEquals(empty.getString(R.string.not_entered_password), passwordLayout.error)
        // Idling the main looper lets queued work run first, so a null next activity means the
        // empty password really started nothing.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(empty).nextStartedActivity)

        // A wrong password: the translated message.
        val wrong = loginScreen(startScreen, "bob", "nope-nope")
        wrong.binding.loginButton.performClick()
        assertShows(wrong, wrong.getString(R.string.auth_error_invalid_user_name_or_password))

        // The phone comes last, so it is the last login used that the prefill check below expects.
        for (who in listOf("bob", "bob@mail.example", "+79161234567")) {
            val screen = loginScreen(startScreen, who, "secret123")
            screen.binding.loginButton.performClick()
            explorerOpens(screen)
        }
        // The last login used is prefilled.
        val again = loginScreen(startScreen, null, "")
        assertEquals("+79161234567", again.binding.loginTextInputEditText.text.toString())
    }
}
