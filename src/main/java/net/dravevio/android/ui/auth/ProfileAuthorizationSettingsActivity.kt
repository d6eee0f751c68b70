/*
 * Lets a signed-in user change their password through three fields: old, new and confirm. Each
 * field is checked as the user types and again on save, and changeUserPassword runs only when all
 * three checks pass. onCreate attaches the two LiveData observers before getUserInfo runs, so the
 * user-info result reaches handleResourceResult. If that result shows no existing password, the
 * old-password field is hidden. checkOldPassword and saveNewPassword then read that visibility to
 * skip the check and send null. A successful change closes the screen, and a failure puts server
 * form errors on the matching fields.
 */
package net.dravevio.android.ui.auth

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.ActAutorozationSettingsBinding

import javax.inject.Inject

import net.dravevio.android.core.auth.FexAuthException
import net.dravevio.android.core.auth.FexAuthFormException
import net.dravevio.android.core.auth.FexAuthFormException.AuthFormField
import net.dravevio.android.tracking.AuthFexTracking
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.base.BaseInjectableActivity
import net.dravevio.android.ui.base.passwordResetIntent
import net.dravevio.android.utils.afterTextChanged
import net.dravevio.android.utils.getTranslatedMessage

import timber.log.Timber

class ProfileAuthorizationSettingsActivity : BaseInjectableActivity() {
    lateinit var binding: ActAutorozationSettingsBinding

    private lateinit var viewModel: AuthViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val MIN_PASS_LENGTH = 8
    private val MAX_PASS_LENGTH = 64

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.i("Create ProfileAuthorizationSettingsActivity")
        binding = DataBindingUtil.setContentView(this, R.layout.act_autorozation_settings)
        binding.handler = this

        // The view model is scoped to this activity and built by the injected factory, so
        // viewModelFactory must be set by this point or the lateinit access throws.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AuthViewModel::class.java)

        setSupportActionBar(findViewById(R.id.password_change_toolbar))
        supportActionBar?.apply {
            setTitle(R.string.change_pass)
            setDisplayHomeAsUpEnabled(true)
        }

        binding.passwordChangeSaveButton.setOnClickListener {
            trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.save_new_password_button))
            saveNewPassword()
        }
        binding.passwordChangeCancelButton.setOnClickListener { onBackPressed() }

        binding.etOldPassword.afterTextChanged { checkOldPassword() }
        binding.etNewPassword.afterTextChanged { checkNewPassword() }
        binding.etNewPasswordAgain.afterTextChanged { checkNewPasswordAgain() }
        binding.forgotPasswordButton.setOnClickListener {
            trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.forgot_password_button))
            startActivity(passwordResetIntent())
        }
        // The observers are registered before getUserInfo is requested, so the user-info result
        // has a listener when it arrives.
        initPasswordValueObserver()
        viewModel.getUserInfo()
    }

    private fun initPasswordValueObserver() {
        viewModel.currentUser.observe(this, Observer { resource ->
            resource?.also {
                // Any failure to load the user closes the screen, because without the user the
                // old-password field cannot be shown or hidden correctly.
                handleResourceResult(it, successesAction = {
                    if (it != null && !it.hasPassword) {
                        binding.tilOldPassword.visibility = View.GONE
                    }
                }, errorAction = { _, _ -> finish() })
            }
        })
        viewModel.changePasswordOperationEvent.observe(this, Observer { resource ->
            resource?.also {
                handleResourceResult(
                    it,
                    successesAction = {
                        trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.save_new_password_success))
                        finish()
                    },
                    errorAction = { _, e ->
                        trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.save_new_password_fail))
                        when (e) {
                            is FexAuthFormException -> {
                                // A PASSWORD error is shown on both new-password fields, since
                                // those fields hold the same value once the local check passes.
                                e.form[AuthFormField.PASSWORD]?.also {
                                    binding.tilNewPassword.error = it.getTranslatedMessage(this)
                                    binding.tilNewPasswordAgain.error = it.getTranslatedMessage(this)
                                }
                                // PASSWORD_OLD carries the server's verdict on the old password,
                                // because checkOldPassword only checks its length.
                                e.form[AuthFormField.PASSWORD_OLD]?.also {
                                    binding.tilOldPassword.error = it.getTranslatedMessage(this)
                                }
                            }
                            is FexAuthException -> showLongErrorMessage(R.string.server_error)
                            else -> showNetworkErrorMessage()
                        }
                    })
            }
        })
    }

    private fun checkNewPassword(): Boolean {
        val pass = binding.etNewPassword.text?.toString().orEmpty()
        binding.tilNewPassword.error = when {
            // For example, 7 characters gives the too-short message, 8 or 64 characters give no
            // error, and 65 characters give the too-long message.
            pass.length < MIN_PASS_LENGTH -> getString(R.string.password_is_to_short)
            // The range includes the upper bound, so accepted lengths are 8 to 64. A longer
            // password gets the too-long message.
            pass.length in MIN_PASS_LENGTH..MAX_PASS_LENGTH -> null
            else -> getString(R.string.password_is_to_long)
        }
        // Validity is read back from the error just set, so the message shown and the return value
        // always agree.
        return binding.tilNewPassword.error == null
    }

    private fun checkNewPasswordAgain(): Boolean {
        val pass = binding.etNewPasswordAgain.text?.toString().orEmpty()
        binding.tilNewPasswordAgain.error =
            if (pass == binding.etNewPassword.text.toString()) null else getString(R.string.pass_confirm_nomatch)
        return binding.tilNewPasswordAgain.error == null
    }

    private fun checkOldPassword(): Boolean {
        // A user without a password has the field hidden and nothing to enter.
        if (binding.tilOldPassword.visibility == View.GONE) return true
        val pass = binding.etOldPassword.text?.toString().orEmpty()
        binding.tilOldPassword.error =
            if (pass.isNotEmpty() && pass.length >= MIN_PASS_LENGTH) null else getString(R.string.wrong_old_password)
        return binding.tilOldPassword.error == null
    }

    private fun saveNewPassword() {
        // All three checks are run into variables before they are combined, so every invalid field
        // shows its error at once rather than stopping at the first failure.
        val oldPass = checkOldPassword()
        val tmpPass = checkNewPassword()
        val confirmPass = checkNewPasswordAgain()

        if (oldPass && tmpPass && confirmPass)
            viewModel.changeUserPassword(
                if (binding.tilOldPassword.visibility == View.GONE) null else binding.etOldPassword.text?.toString().orEmpty(),
                binding.etNewPassword.text?.toString().orEmpty()
            )
    }
}
