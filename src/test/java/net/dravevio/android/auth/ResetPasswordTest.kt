/*
 * Resets a known user's password from the login screen's forgot-password button, then proves the
 * change both on the server and in the app. The reset screen is first tried with an unknown phone,
 * then with the user's phone. Its second step takes the SMS code the server made and two new
 * passwords, and refuses them while they differ. When it finishes with RESULT_OK, its result is
 * handed back to the login screen by hand, and the login screen shows its notice. Two sign-ins
 * then show that only the new password works.
 */
package net.dravevio.android.auth

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.lib.ui.phoneview.PhoneView
import net.dravevio.android.ui.auth.login.LoginActivity
import net.dravevio.android.ui.auth.reset.ResetPasswordActivity
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Password reset from the sign-in screen by SMS code. */
class ResetPasswordTest : AppTest() {

    @Test fun resetsThePassword() {
        val phone = "+79161112233"
        server.createUser("dave", null, phone, "old-secret", "Dave")
        val startScreen = follow<Activity>(nextStarted(start(SplashActivity::class.java).get()))
        tapText(startScreen, startScreen.getString(R.string.binding_sign_in))
        val login = follow<LoginActivity>(nextStarted(startScreen))

        login.binding.forgotPasswordButton.performClick()
        val resetIntent = nextStarted(login)
        val reset = follow<ResetPasswordActivity>(resetIntent)
        fun <V : View> v(id: Int) = reset.findViewById<V>(id)
        waitUntil("the first step") { v<View>(R.id.frg_reset_password_begin_reset_button) != null }

        // A phone nobody has: told so under the field.
        v<PhoneView>(R.id.frg_reset_password_begin_phone_number_view).setPhoneNumber("+79169998877")
        // This phone belongs to no user, so the first step's error view must show the
        // user-not-exist text.
        v<Button>(R.id.frg_reset_password_begin_reset_button).performClick()
        val error = v<TextView>(R.id.frg_reset_password_begin_error_view)
        waitUntil("the unknown phone") { error.visibility == View.VISIBLE }
        assertEquals(reset.getString(R.string.auth_error_user_not_exist), error.text.toString())

        v<PhoneView>(R.id.frg_reset_password_begin_phone_number_view).setPhoneNumber(phone)
        v<Button>(R.id.frg_reset_password_begin_reset_button).performClick()
        waitUntil("the second step") { v<View>(R.id.frg_reset_password_reset_button) != null }

        // The two new passwords differ: refused on the screen.
        v<EditText>(R.id.frg_reset_password_end_sms_code_text_input_edit_text).setText(server.lastCode(phone))
        v<EditText>(R.id.frg_reset_password_new_password_text_input_edit_text).setText("new-secret")
        // The two entries differ only in the case of the last letter, so the comparison must be
        // case-sensitive to refuse them.
        v<EditText>(R.id.frg_reset_password_new_password_again_text_input_edit_text).setText("new-secreT")
        v<Button>(R.id.frg_reset_password_reset_button).performClick()
        // This is asserted without waiting, so the mismatch is caught on the screen right after
        // the click.
        assertEquals(reset.getString(R.string.reset_user_passwords),
            v<TextInputLayout>(R.id.frg_reset_password_new_password_again_text_input_layout).error)

        v<EditText>(R.id.frg_reset_password_new_password_again_text_input_edit_text).setText("new-secret")
        v<Button>(R.id.frg_reset_password_reset_button).performClick()
        // The screen finishes only after the reset has gone through, so the wait stands for the
        // server accepting both the code and the new password.
        waitUntil("the reset screen to close") { reset.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(reset).resultCode)
        // The result intent is passed along as well. After receiving it, the login screen shows
        // the pass_changed text.
        shadowOf(login).receiveResult(resetIntent, shadowOf(reset).resultCode, shadowOf(reset).resultIntent)
        assertShows(login, login.getString(R.string.pass_changed))
        assertTrue(server.checkPassword("dave", "new-secret"))

        // The old password fails, the new one signs in.
        login.binding.loginTextInputEditText.setText(phone)
        // The phone is typed as the login. The old password must now get the invalid-credentials
        // text, and the new one must open the explorer.
        login.binding.passwordTextInputEditText.setText("old-secret")
        login.binding.loginButton.performClick()
        assertShows(login, login.getString(R.string.auth_error_invalid_user_name_or_password))
        login.binding.passwordTextInputEditText.setText("new-secret")
        login.binding.loginButton.performClick()
        assertEquals(StorageExplorerActivity::class.java.name, nextStarted(login).component!!.className)
        assertFalse(server.checkPassword("dave", "old-secret"))
    }
}
