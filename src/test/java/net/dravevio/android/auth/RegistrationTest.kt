/*
 * Takes one phone number through both steps of sign-up and checks each refusal before the attempt
 * that succeeds. The first step is tried without the terms box, then with a phone the server
 * already has, then with a free phone, which leaves an SMS code on the server. The second step
 * waits out the resend timer to get a new code and shows that the first code no longer works. It
 * then registers with the newest code, and the test checks that the server stored the name, the
 * password and consent.
 */
package net.dravevio.android.auth

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.lib.ui.phoneview.PhoneView
import net.dravevio.android.ui.auth.registration.RegistrationActivity
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Registration by phone and SMS code, with "send again" after the 60 s timer. */
class RegistrationTest : AppTest() {

    @Test fun registersWithTheSmsCode() {
        val startScreen = follow<Activity>(nextStarted(start(SplashActivity::class.java).get()))
        tapText(startScreen, startScreen.getString(R.string.binding_sign_up))
        val reg = follow<RegistrationActivity>(nextStarted(startScreen))
        // Each call looks the view up again, so the second step's views, which exist only after
        // the first step succeeds, can be found with the same helper.
        fun <V : View> v(id: Int) = reg.findViewById<V>(id)
        waitUntil("the first step") { v<View>(R.id.frg_registration_begin_continue_button) != null }

        // The terms are not accepted: refused on the screen, no code is made.
        val phone = "+79161234567"
        v<PhoneView>(R.id.frg_registration_begin_phone_number_view).setPhoneNumber(phone)
        // Only the policy box is ticked and the terms box stays off, which is the case that must
        // be refused.
        v<CheckBox>(R.id.frg_registration_begin_policy_checkbox).performClick()
        v<Button>(R.id.frg_registration_begin_continue_button).performClick()
        waitUntil("the terms error") { v<View>(R.id.frg_registration_begin_terms_error_text_view).visibility == View.VISIBLE }
        // The server holds no code for this phone, so the refusal came before any request that
        // would send an SMS.
        assertNull(server.lastCode(phone))

        // A phone that has an account already: told so on the screen.
        server.createUser("taken", null, "+79160000001", "secret123", "Taken")
        v<PhoneView>(R.id.frg_registration_begin_phone_number_view).setPhoneNumber("+79160000001")
        // The terms box is now ticked as well, so the request reaches the server, which refuses
        // the phone as taken.
        v<CheckBox>(R.id.frg_registration_begin_terms_checkbox).performClick()
        v<Button>(R.id.frg_registration_begin_continue_button).performClick()
        val error = v<TextView>(R.id.frg_registration_begin_error_view)
        waitUntil("the taken phone") { error.visibility == View.VISIBLE }
        assertEquals(reg.getString(R.string.auth_error_phone_already_exist), error.text.toString())

        // The same screen keeps both boxes ticked, so changing the phone is all the first step
        // needs in order to go through.
        v<PhoneView>(R.id.frg_registration_begin_phone_number_view).setPhoneNumber(phone)
        v<Button>(R.id.frg_registration_begin_continue_button).performClick()
        waitUntil("the second step") { v<View>(R.id.frg_registration_end_register_button) != null }
        // The first code is kept for two checks: that resending makes a different code, and that
        // the first code is then rejected.
        val firstCode = server.lastCode(phone)!!
        assertShows(reg, reg.getString(R.string.code_to_sms))

        // "Send again" waits for its 60 s timer.
        val again = v<Button>(R.id.frg_registration_resent_registration_code_button)
        // A "(" in the button text is taken as the countdown showing, and the button must stay
        // disabled while it runs.
        waitUntil("the timer") { again.text.contains("(") }
        assertFalse(again.isEnabled)
        // The wait limit is 70 000 ms so that it outlasts the 60 s timer.
        waitUntil("the timer's end", 70_000) { again.isEnabled }
        assertEquals(reg.getString(R.string.send_again), again.text.toString())
        again.performClick()
        waitUntil("a new code") { server.lastCode(phone) != firstCode }

        v<EditText>(R.id.frg_registration_end_user_name_text_input_edit_text).setText("Carol")
        v<EditText>(R.id.frg_registration_end_user_email_text_input_edit_text).setText("carol@mail.example")
        v<EditText>(R.id.frg_registration_end_user_password_text_input_edit_text).setText("carol-pass-1")
        // The first code is used up: the code field says so.
        v<EditText>(R.id.frg_registration_end_code_text_input_edit_text).setText(firstCode)
        v<Button>(R.id.frg_registration_end_register_button).performClick()
        val codeLayout = v<TextInputLayout>(R.id.frg_registration_end_code_text_input_layout)
        // The test polls for the error because the code is checked by the server after the click,
        // not at once.
        waitUntil("the code error") { codeLayout.error == reg.getString(R.string.auth_error_invalid_verification_code) }

        // The newest code, made by "send again", is entered, and with it the registration ends in
        // the explorer.
        v<EditText>(R.id.frg_registration_end_code_text_input_edit_text).setText(server.lastCode(phone))
        v<Button>(R.id.frg_registration_end_register_button).performClick()
        val next = nextStarted(reg)
        assertEquals(StorageExplorerActivity::class.java.name, next.component!!.className)
        // The account was made without a login, so the server is queried by phone.
        assertEquals("Carol", server.firstName(phone))
        assertTrue(server.checkPassword(phone, "carol-pass-1"))
        assertTrue(server.gdpr(phone))
    }
}
