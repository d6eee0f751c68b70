/*
 * Runs the sign-in screen. It binds the layout, wires the login and forgot-password buttons, and
 * checks each field as the user types. Valid credentials go to the shared AuthViewModel, whose
 * login result is observed here. On success the main screen opens as a fresh task and this
 * activity finishes. On failure handleError turns auth errors into field errors and messages, and
 * a password reset is started for a result so that a successful change can be confirmed on return.
 */
package net.dravevio.android.ui.auth.login

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputLayout
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.ActLoginBinding
import net.dravevio.android.core.FexCore
import net.dravevio.android.core.auth.FexAuthError
import net.dravevio.android.core.auth.FexAuthFormException
import net.dravevio.android.core.auth.FexAuthSingleException
import net.dravevio.android.tracking.AuthFexTracking
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.auth.AuthViewModel
import net.dravevio.android.ui.auth.BaseAuthActivity
import net.dravevio.android.ui.base.mainByRootIntent
import net.dravevio.android.ui.base.passwordResetIntent
import net.dravevio.android.utils.afterTextChanged
import net.dravevio.android.utils.getTranslatedMessage
import timber.log.Timber

class LoginActivity : BaseAuthActivity() {
    lateinit var binding: ActLoginBinding
    /**
     * Request code used to recognise the password reset result in onActivityResult.
     */
    private val RESET_PASSWORD_CODE = 0x29A

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.i("Create Login View")
        binding = DataBindingUtil.setContentView(this, R.layout.act_login)
        val model = ViewModelProviders.of(this, viewModelFactory).get(AuthViewModel::class.java)

        // viewModel is inherited from BaseAuthActivity and must be assigned before the observer
        // below reads loginOperationEvent.
        viewModel = model

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        binding.loginButton.setOnClickListener {
            trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.login_button))
            signIn()
        }
        binding.forgotPasswordButton.setOnClickListener {
            Timber.i("Forgot password click")
            trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.forgot_password_button))
            forgotPassword()
        }
        // The last login is filled in before the text listeners are attached, so prefilling does
        // not run validation.
        binding.loginTextInputEditText.setText(FexCore.INSTANCE.auth.lastLogin)

        // Non-empty text always passes, so typing clears an earlier empty-field error. Empty text
        // is skipped here, so the empty message only appears after pressing login.
        binding.loginTextInputEditText.afterTextChanged { if (it.isNotEmpty()) validateLogin(it) }
        binding.passwordTextInputEditText.afterTextChanged { if (it.isNotEmpty()) validatePassword(it) }

        viewModel.loginOperationEvent.observe(this, Observer { resource ->
            if (resource == null) return@Observer
            // NEW_TASK with CLEAR_TASK drops this activity from the back stack, so Back from the
            // main screen does not return to login.
            handleResourceResult(resource, successesAction = { request ->
                Timber.i("Login success")
                this@LoginActivity
                    .trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.login_success))
                val intent = mainByRootIntent()
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                this@LoginActivity.finish()
            }, errorAction = { request, error ->
                Timber.e(error, "Login error")
                handleError(error)
                this@LoginActivity.trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.login_fail))
            })
        })
    }

    override fun handleError(throwable: Throwable?): Boolean {
        // The base handler gets the first chance, and anything it handles stops here.
        if (super.handleError(throwable)) return true
        when (throwable) {
            is FexAuthSingleException -> {
                when (throwable.error) {
                    FexAuthError.INVALID_USER_NAME_OR_PASSWORD -> {
                        // A single space turns the field red without showing text under it, while
                        // the translated message is shown separately. The LOGIN_LIMITER branch
                        // does the same.
                        binding.loginTextInputLayout.error = " "
                        binding.passwordTextInputLayout.error = " "
                        showLongErrorMessage(throwable.error.getTranslatedMessage(this))
                    }
                    FexAuthError.LOGIN_LIMITER -> {
                        binding.loginTextInputLayout.error = " "
                        binding.passwordTextInputLayout.error = " "
                        showLongErrorMessage(throwable.error.getTranslatedMessage(this))
                    }
                    else -> Unit
                }
            }
            is FexAuthFormException -> {
                // Each form field error is shown on its own layout, and absent entries leave the
                // layout unchanged.
                throwable.form[FexAuthFormException.AuthFormField.PASSWORD]?.let {
                    binding.passwordTextInputLayout.error = it.getTranslatedMessage(this)
                }
                throwable.form[FexAuthFormException.AuthFormField.PHONE]?.let {
                    binding.loginTextInputLayout.error = it.getTranslatedMessage(this)
                }
                // PHONE and LOGIN both target the login layout. LOGIN is applied last, so its
                // message wins when both are present.
                throwable.form[FexAuthFormException.AuthFormField.LOGIN]?.let {
                    binding.loginTextInputLayout.error = it.getTranslatedMessage(this)
                }
            }
        }
        // Errors of any other type, or auth errors not matched above, still report as handled.
        return true
    }

    private fun signIn() {
        Timber.i("Login button click")
        val login = binding.loginTextInputEditText.text
        val password = binding.passwordTextInputEditText.text
        // The Editable text is converted to strings only after both fields pass validation.
        if (validateInput(login, password)) viewModel.signIn(login.toString(), password.toString())
    }

    private fun forgotPassword() {
        startActivityForResult(passwordResetIntent(), RESET_PASSWORD_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RESET_PASSWORD_CODE && resultCode == Activity.RESULT_OK) {
            // Any other request code or result, such as a cancelled reset, goes to the base class.
            showShortInfoMessage(R.string.pass_changed)
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    private fun validateLogin(login: Editable?) =
        validateEmptyInput(
            login,
            binding.loginTextInputLayout,
            getString(R.string.empty_login)
        )

    private fun validatePassword(password: Editable?) =
        validateEmptyInput(
            password,
            binding.passwordTextInputLayout,
            getString(R.string.not_entered_password)
        )

    /**
     * An empty input sets emptyMessage and returns false, while any other text clears the error
     * and returns true. A null input also counts as valid, so its error is cleared.
     */
    private fun validateEmptyInput(
        input: Editable?,
        textInputLayout: TextInputLayout,
        emptyMessage: String
    ) =
        (if (input != null && input.isEmpty()) {
            textInputLayout.error = emptyMessage; false
        } else {
            textInputLayout.error = null; true
        })

    // Both fields are always validated so that each shows its own error.
    private fun validateInput(login: Editable?, password: Editable?): Boolean {
        validateLogin(login)
        validatePassword(password)
        // The result is read back from the layouts' error state that the two calls above have just
        // set.
        return binding.loginTextInputLayout.error == null && binding.passwordTextInputLayout.error == null
    }
}
