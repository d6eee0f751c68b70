package net.dravevio.android.push

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.iid.FirebaseInstanceId
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.auth.StartActivity
import net.dravevio.android.ui.base.LogoutDialogFragment
import net.dravevio.android.ui.settings.SettingsActivity
import net.dravevio.android.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The FCM tokens Firestore keeps in users/[doc]. */
fun tokensOf(doc: String): List<*> =
    (FirebaseFirestore.getInstance().documents["users/$doc"]?.get("fcm_tokens") as? List<*>).orEmpty()

/** The device's push token moves between the anonymous and the user's document on sign-in and sign-out. */
class PushTokenTest : AppTest() {

    @Test fun tokenFollowsTheAccount() {
        val id = server.createUser("pat", "secret123")
        val token = FirebaseInstanceId.getInstance().instanceId.result!!.token

        // Signed out, the start screen keeps the token under anonymous.
        val startScreen = follow<Activity>(nextStarted(start(SplashActivity::class.java).get()))
        waitUntil("the token under anonymous") { tokensOf("anonymous") == listOf(token) }

        // Sign in on the login screen; an empty password is refused and moves nothing.
        val login = loginScreen(startScreen, "pat", "")
        login.binding.loginButton.performClick()
        assertEquals(login.getString(R.string.not_entered_password), login.binding.passwordTextInputLayout.error)
        login.binding.passwordTextInputEditText.setText("secret123")
        login.binding.loginButton.performClick()
        waitUntil("the token under users/$id only") { tokensOf("$id") == listOf(token) && tokensOf("anonymous").isEmpty() }

        // Sign out in the settings: the token goes back to anonymous and the start screen opens.
        val settings = start(SettingsActivity::class.java).get()
        waitUntil("the user loaded") { settings.accountViewModel.currentUser.value?.data != null }
        tapText(settings, settings.getString(R.string.log_out))
        waitUntil("the logout dialog") { settings.supportFragmentManager.findFragmentByTag(LogoutDialogFragment.FRAGMENT_TAG) != null }
        val dialog = settings.supportFragmentManager.findFragmentByTag(LogoutDialogFragment.FRAGMENT_TAG) as DialogFragment
        dialog.requireView().findViewById<View>(R.id.dlg_logout_button_exit).performClick()
        waitUntil("the token under anonymous only") { tokensOf("anonymous") == listOf(token) && tokensOf("$id").isEmpty() }
        waitUntil("the start screen") {
            generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == StartActivity::class.java.name }
        }
    }
}
