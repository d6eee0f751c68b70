/*
 * Drives the second step of a password reset, where the user enters an SMS code and a new password
 * twice. The phone number comes from a ResetPasswordViewModel scoped to the host activity, so an
 * earlier step must have stored it. Text watchers keep the reset button disabled until all three
 * fields are filled. The click runs local checks and then viewModel.resetPassword, whose result
 * comes back through resetPasswordEvent. A cooldown timer LiveData drives the "send again" text
 * and button, and a resend goes through reCaptcha into requestCode.
 */
package net.dravevio.android.ui.auth.reset

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.FrgResetPasswordEndBinding

import javax.inject.Inject

import net.dravevio.android.common.Resource
import net.dravevio.android.common.di.Injectable
import net.dravevio.android.core.auth.FexAuthFormException
import net.dravevio.android.core.auth.FexAuthSingleException
import net.dravevio.android.tracking.AuthFexTracking
import net.dravevio.android.tracking.AuthFexTracking.AuthEvent
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.base.BaseFragment
import net.dravevio.android.utils.getTranslatedMessage
import net.dravevio.android.utils.hideKeyboard
import net.dravevio.android.utils.showReCaptcha
import net.dravevio.android.utils.switchVisibility

import timber.log.Timber

class ResetPasswordEndFragment : BaseFragment(), Injectable {

    /**
     * Must be injected before onActivityCreated, because the shared view model is built from it
     * there.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ResetPasswordViewModel
    private lateinit var binding: FrgResetPasswordEndBinding

    /**
     * Set only after the view model is confirmed to hold a phone number, then replaced by the
     * phone view's value when the user edits it or asks for a new code.
     */
    private lateinit var userPhone : String

    /**
     * Set on the first tap of "send again" and never cleared here, so from then on reset uses the
     * number typed in the phone view.
     */
    private var wasPhoneEdited = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.i("onCreateView")
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_reset_password_end,
            container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping the view model to the activity lets this fragment read the phone number stored
        // by the other reset screens and post successResetEvent back to them.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(ResetPasswordViewModel::class.java)
        
        // Without an earlier stored phone number there is nothing to reset, so the activity is
        // closed. The early return keeps the lateinit userPhone from being read by initUi or
        // updateTimer while unset.
        if(viewModel.userPhoneNumber == null) {
            activity!!.finish()
            return
        }

        userPhone = viewModel.userPhoneNumber!!
        initUi()
        initViewModelObserver()
    }

    private fun initUi() {
        binding.frgResetPasswordResetButton.setText(R.string.del_pass)
        binding.frgResetPasswordPhoneNumberView.setPhoneNumber(userPhone)

        // Enables or disables the reset button and swaps its text colour to match, so the two
        // always change together.
        val swapButtonEnable = {isEnable : Boolean ->
            binding.frgResetPasswordResetButton.isEnabled = isEnable
            binding.frgResetPasswordResetButton.setTextColor(
                if (isEnable)
                    ContextCompat.getColor(
                        binding.frgResetPasswordResetButton.context,
                        R.color.text_regular)
                else
                    ContextCompat.getColor(
                        binding.frgResetPasswordResetButton.context,
                        R.color.text_disable_color)) }
        // Starts disabled because all three fields are empty when the view is created.
        swapButtonEnable(false)

        val watcher = object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {}
            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // One watcher serves all three fields. Each keystroke clears every field error, and
            // the button is enabled only while the code, the password and the repeated password
            // are all non-empty.
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                binding.frgResetPasswordEndSmsCodeTextInputLayout.error = null
                binding.frgResetPasswordNewPasswordTextInputLayout.error = null
                binding.frgResetPasswordNewPasswordAgainTextInputLayout.error = null
                if (binding.frgResetPasswordNewPasswordAgainTextInputEditText.text.toString().isNotEmpty()
                    && binding.frgResetPasswordNewPasswordTextInputEditText.text.toString().isNotEmpty()
                    && binding.frgResetPasswordEndSmsCodeTextInputEditText.text.toString().isNotEmpty()) {
                    swapButtonEnable(true)
                }
                else {
                    swapButtonEnable(false)
                }
            }
        }
        binding.frgResetPasswordEndSmsCodeTextInputEditText.addTextChangedListener(watcher)
        binding.frgResetPasswordNewPasswordTextInputEditText.addTextChangedListener(watcher)
        binding.frgResetPasswordNewPasswordAgainTextInputEditText.addTextChangedListener(watcher)

        // Each tap toggles the panel and marks the phone as edited, even if the panel is then
        // collapsed again.
        binding.frgResetPasswordSendAgain.setOnClickListener{
            wasPhoneEdited = true
            switchSendAgainVisibility()
        }

        binding.frgResetPasswordResetButton.setOnClickListener{
            Timber.i("Reset password button click")
            trackEvent(AuthFexTracking.create(AuthEvent.forgot_password2_button))
            resetPassword()
        }

        // requestCode is passed as the callback that takes the reCaptcha string, so a code is
        // requested only through that path.
        binding.frgResetPasswordResentRegistrationCodeButton.setOnClickListener {
            activity!!.showReCaptcha(this::requestCode)
        }

        viewModel.requestCodeTimer.observe(viewLifecycleOwner, Observer {
            // A null timer value counts as 0, meaning the cooldown is over.
            updateTimer(it ?: 0)
        })
    }

    private fun switchSendAgainVisibility() {
        // When switchVisibility returns true the "less" arrow is shown, otherwise the "more"
        // arrow.
        binding.frgResetPasswordExpandImageView.setImageResource(
            if(binding.frgResetPasswordSendAgainHolder.switchVisibility())
                R.drawable.ic_expand_less_color_accent
            else
                R.drawable.ic_expand_more_color_accent)
    }

    private fun initViewModelObserver() {
        viewModel.resetPasswordEvent.observe(viewLifecycleOwner, Observer {
            // Null events carry no result and are skipped.
            if (it == null) return@Observer
            handleResourceResult(
                it,
                successesAction = {
                    Timber.i("Reset password success")
                    trackEvent(AuthFexTracking.create(AuthEvent.forgot_password2_succees))
                    viewModel.successResetEvent.postValue(Resource.success())
                },
                errorAction = { _, e ->
                    Timber.e(e, "Reset password error")
                    trackEvent(AuthFexTracking.create(AuthEvent.forgot_password2_fail))
                    handleError(e)
                }
            )
        })
    }

    /**
     * An empty code fails without setting an error text. Mismatched passwords put the same error
     * on both password layouts, for example "abc" against "abd".
     */
    private fun isInputValid() : Boolean {
        if(binding.frgResetPasswordEndSmsCodeTextInputEditText.text.toString().isEmpty())
            return false

        if(binding.frgResetPasswordNewPasswordAgainTextInputEditText.text.toString() !=
            binding.frgResetPasswordNewPasswordTextInputEditText.text.toString()) {
            binding.frgResetPasswordNewPasswordTextInputLayout.error = getString(R.string.reset_user_passwords)
            binding.frgResetPasswordNewPasswordAgainTextInputLayout.error = getString(R.string.reset_user_passwords)
            return false
        }

        return true
    }

    private fun resetPassword() {
        hideKeyboard()
        // checkNetwork runs first, so with no network the fields are not checked and no errors
        // appear.
        if (checkNetwork() && isInputValid() ) {
            val userCode = binding.frgResetPasswordEndSmsCodeTextInputEditText.text.toString()
            val newPassword = binding.frgResetPasswordNewPasswordTextInputEditText.text.toString()

            // Without an edit, the number from the earlier step is sent unchanged.
            if(wasPhoneEdited)
                userPhone = binding.frgResetPasswordPhoneNumberView.phoneNumber
            viewModel.resetPassword(userPhone, userCode, newPassword)
        }
    }

    /**
     * Phone errors appear as a long message, while code and password errors go on their fields.
     * Any other Throwable, including null, matches no branch and shows nothing.
     */
    internal fun handleError(it : Throwable?) {
        when(it) {
            is FexAuthFormException -> {
                it.form[FexAuthFormException.AuthFormField.PHONE]?.let { error -> showLongMessage(error.getTranslatedMessage(context!!), true)}
                it.form[FexAuthFormException.AuthFormField.CODE]?.let { error -> binding.frgResetPasswordEndSmsCodeTextInputLayout.error = error.getTranslatedMessage(context!!)}
                it.form[FexAuthFormException.AuthFormField.PASSWORD]?.let { error -> binding.frgResetPasswordNewPasswordTextInputLayout.error = error.getTranslatedMessage(context!!); binding.frgResetPasswordNewPasswordAgainTextInputLayout.error = error.getTranslatedMessage(context!!) }

            }
            is FexAuthSingleException -> showLongMessage(it.error.getTranslatedMessage(context!!), true)
        }
    }

    private fun updateTimer(time: Int) {
        // With an empty phone number the timer text and resend button are not updated at all.
        if (userPhone.isNotEmpty()) {
            // For time = 30 the hint reads sms_text_start, "30", sec_on_number, the phone and
            // sms_text_while_cooldown. The button reads "send_again (30 sec)" and is disabled.
            if (time > 0) {
                val hintString = "${resources.getString(R.string.sms_text_start)} $time ${resources.getString(R.string.sec_on_number)} $userPhone ${resources.getString(R.string.sms_text_while_cooldown)}"
                binding.frgResetPasswordEndSmsTimerText.text = hintString
                binding.frgResetPasswordResentRegistrationCodeButton.text = resources.getString(R.string.send_again) + " ($time ${resources.getString(R.string.sec)})"
                updateSendCodeAgaineButton(false)
            } else {
                val hintString = "${resources.getString(R.string.on_number)} $userPhone ${resources.getString(R.string.sms_text_end)}"
                binding.frgResetPasswordEndSmsTimerText.text = hintString
                binding.frgResetPasswordResentRegistrationCodeButton.text = resources.getString(R.string.send_again)
                // Once the cooldown ends, resend is enabled, except that an edited phone must also
                // pass isPhoneValid.
                updateSendCodeAgaineButton(if(wasPhoneEdited) binding.frgResetPasswordPhoneNumberView.isPhoneValid() else true)
            }
        }
    }

    /**
     * Keeps the enabled state and the full or 60-percent text colour in step.
     */
    private fun updateSendCodeAgaineButton(isEnabled : Boolean) {
        if (isEnabled) {
            binding.frgResetPasswordResentRegistrationCodeButton.isEnabled = true
            binding.frgResetPasswordResentRegistrationCodeButton.setTextColor(
                ContextCompat.getColor(
                    binding.frgResetPasswordResentRegistrationCodeButton.context,
                    R.color.button_text_color
                )
            )
        } else {
            binding.frgResetPasswordResentRegistrationCodeButton.isEnabled = false
            binding.frgResetPasswordResentRegistrationCodeButton.setTextColor(
                ContextCompat.getColor(
                    binding.frgResetPasswordResentRegistrationCodeButton.context,
                    R.color.button_text_color_60
                )
            )
        }
    }

    internal fun requestCode(reCaptcha: String) {
        Timber.i("Request SMS code again")
        hideKeyboard()
        if (checkNetwork()) {
            // An invalid edited number stops the request with no message and leaves the panel as
            // it is.
            if (wasPhoneEdited && !binding.frgResetPasswordPhoneNumberView.isPhoneValid()) {
                return
            }

            // The phone view's number is used even when the user did not edit it, and it becomes
            // the number later used by resetPassword.
            userPhone = binding.frgResetPasswordPhoneNumberView.phoneNumber
            viewModel.requestCode(userPhone, reCaptcha)
            // Toggles the panel after a request, which collapses it when it was opened with "send
            // again".
            switchSendAgainVisibility()
        }
    }

    companion object {
        /**
         * Takes no arguments, because all state comes from the shared view model.
         */
        fun newInstance() = ResetPasswordEndFragment()
    }
}
