/*
 * Drives the second registration step, where the user enters the SMS code, name, email and
 * password, can resend the code, and can edit the phone number before resending. The phone comes
 * from the fragment arguments, and the activity-scoped AuthViewModel is attached in
 * onActivityCreated before any listener or observer is wired. Field checks run as the user types
 * and again on the register tap, and only when all pass does signUp run. LiveData observers then
 * update the resend countdown and turn the code-request and sign-up results into navigation,
 * messages or per-field errors. The fields phone, wasPhoneEdited and smsRequestedTimes are shared
 * by the listeners and observers.
 */
package net.dravevio.android.ui.auth.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.FrgRegistrationEndBinding
import javax.inject.Inject
import net.dravevio.android.common.di.Injectable
import net.dravevio.android.core.auth.FexAuthError
import net.dravevio.android.core.auth.FexAuthFormException
import net.dravevio.android.core.auth.FexAuthSingleException
import net.dravevio.android.tracking.AuthFexTracking
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.auth.AuthViewModel
import net.dravevio.android.ui.auth.BaseAuthActivity
import net.dravevio.android.ui.base.BaseFragment
import net.dravevio.android.ui.base.mainByRootIntent
import net.dravevio.android.utils.getTranslatedMessage
import net.dravevio.android.utils.isEmail
import net.dravevio.android.utils.nullIfEmpty
import net.dravevio.android.utils.afterTextChanged
import net.dravevio.android.utils.hideKeyboard
import net.dravevio.android.utils.showReCaptcha
import timber.log.Timber

/**
 * Social sign-in buttons only forward to the hosting BaseAuthActivity, and the safe cast makes
 * them do nothing under any other activity.
 */
class RegistrationEndFragment : BaseFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: AuthViewModel

    /**
     * Password length bounds used by checkPassword; both ends are inclusive.
     */
    private val MIN_PASS_LENGTH = 8
    private val MAX_PASS_LENGTH = 64

    /**
     * Starts as the number passed to newInstance and is replaced by the edited number only after a
     * code request succeeds.
     */
    private var phone: String? = null
    /**
     * Set on the first change in the phone view and never cleared, so every later resend uses and
     * validates the edited number.
     */
    private var wasPhoneEdited = false
    /**
     * Counts resend taps that got a reCAPTCHA token, so the first request and later ones report
     * different tracking events.
     */
    private var smsRequestedTimes: Int = 0

    private lateinit var binding: FrgRegistrationEndBinding

    companion object {
        private const val PHONE_KEY = "phone_key"

        /**
         * Stores the phone in the arguments bundle so onActivityCreated can read it back under
         * PHONE_KEY.
         */
        fun newInstance(phone: String): RegistrationEndFragment {
            return RegistrationEndFragment().apply {
                arguments = Bundle().apply {
                    putString(PHONE_KEY, phone)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.i("onCreateView")
        binding = DataBindingUtil.inflate(inflater,
                R.layout.frg_registration_end,
                container,
                false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoping the ViewModel to the activity lets this fragment share AuthViewModel state with
        // the rest of the auth flow; it must be set before initUi because the listeners call into
        // it.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(AuthViewModel::class.java)
        phone = arguments?.getString(PHONE_KEY)

        initUi()
        initViewModelObserver()
    }

    private fun initUi() {
        showChangePhone(false)
        // One toggle serves both the arrow and the change-code link, and the visibility of
        // sendAgainHolder is the only record of whether the phone editor is open.
        val changeNumberClickMethod = View.OnClickListener {
            if (binding.sendAgainHolder.visibility == View.VISIBLE) {
                showChangePhone(false)
            } else {
                showChangePhone(true)
            }
        }
        binding.frgRegistrationEndExpandImageView.setOnClickListener(changeNumberClickMethod)
        binding.frgRegistrationEndChangeCode.setOnClickListener(changeNumberClickMethod)

        phone?.let {
            binding.frgRegistrationEndPhoneNumberView.setPhoneNumber(it)
        }

        // Resend is enabled only when the number is valid and no countdown is running; a null
        // timer value counts as 0.
        binding.frgRegistrationEndPhoneNumberView.onPhoneChangeAction = {
            val state = binding.frgRegistrationEndPhoneNumberView.isPhoneValid() &&
                    viewModel.requestCodeTimer.value ?: 0 <= 0

            updateSendCodeAgaineButton(state)

            wasPhoneEdited = true
        }

        // The reCAPTCHA token is handed to requestCode, so no code is requested without one.
        binding.frgRegistrationResentRegistrationCodeButton.setOnClickListener { activity!!.showReCaptcha { requestCode(it) } }

        binding.loginWithFacebookButton.setOnClickListener {
            Timber.i("SignIn with Facebook click")
            (activity as? BaseAuthActivity)?.signInWithFacebook()
        }
        binding.loginWithGoogleButton.setOnClickListener {
            Timber.i("SignIn with Google click")
            (activity as? BaseAuthActivity)?.signInWithGoogle()
        }
        binding.loginWithVkButton.setOnClickListener {
            Timber.i("SignIn with VK click")
            (activity as? BaseAuthActivity)?.signInWithVk()
        }
        // The VK option stays visible only when the locale's country is "RU".
        if (resources.configuration.locale.country != "RU") {
            binding.loginWithVkButton.visibility = View.GONE
        }

        binding.frgRegistrationEndRegisterButton.setOnClickListener {
            Timber.i("Registration button click")

            // Every check runs before the combined test, rather than being short-circuited, so all
            // failing fields show their errors at once.
            val isNetworkOk = checkNetwork()
            val isEmailOk = checkEmail()
            val isPasswordOk = checkPassword()
            val isCodeOk = checkCode()
            val isNameOk = checkName()

            trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.registration2_button))

            if (isNetworkOk && isEmailOk && isPasswordOk && isCodeOk && isNameOk) {
                val phoneStr = phone ?: ""
                val code = binding.frgRegistrationEndCodeTextInputEditText.text.toString()
                val password = binding.frgRegistrationEndUserPasswordTextInputEditText.text.toString()
                val name = binding.frgRegistrationEndUserNameTextInputEditText.text.toString().nullIfEmpty()
                val email = binding.frgRegistrationEndUserEmailTextInputEditText.text.toString()
                // Success and failure come back through registrationOperationEvent, not through a
                // return value.
                viewModel.signUp(phoneStr, code, password, name, email)
            }
        }

        // Live validation shows or clears each field's error as the user types, so the register
        // tap mostly confirms what is already visible.
        binding.frgRegistrationEndCodeTextInputEditText.afterTextChanged { checkCode() }
        binding.frgRegistrationEndUserPasswordTextInputEditText.afterTextChanged { checkPassword() }
        binding.frgRegistrationEndUserNameTextInputEditText.afterTextChanged { checkName() }
        binding.frgRegistrationEndUserEmailTextInputEditText.afterTextChanged { checkEmail() }
    }

    /**
     * Handles errors from the resend-code request. A name-already-registered error and a form
     * error on the PHONE field are shown under the phone view. Other single errors appear as a
     * short message. A form exception with no PHONE entry, or any other throwable, shows nothing.
     */
    private fun handleError(e: Throwable?) {
        when (e) {
            is FexAuthSingleException -> {
                when (e.error) {
                    FexAuthError.USER_NAME_ALREADY_REGISTERED -> {
                        binding.frgRegistrationEndPhoneErrorView.text = e.error.getTranslatedMessage(context!!)
                        binding.frgRegistrationEndPhoneErrorView.visibility = View.VISIBLE
                    }
                    else -> {
                        val errorMessage = e.error.getTranslatedMessage(context!!)
                        showShortMessage(errorMessage, true)
                    }
                }
            }
            is FexAuthFormException -> {
                e.form[FexAuthFormException.AuthFormField.PHONE]?.let {
                    binding.frgRegistrationEndPhoneErrorView.text = it.getTranslatedMessage(context!!)
                    binding.frgRegistrationEndPhoneErrorView.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initViewModelObserver() {
        // Handle RequestCode Timer
        viewModel.requestCodeTimer.observe(this, Observer {
            // A null tick is treated as 0, which puts the screen in its can-resend state.
            updateTimer(it ?: 0)
        })

        // Handle Registration Code operation
        viewModel.registrationCodeEvent.observe(this, Observer {
            if (it != null)
                // Both branches track attempt 1 against later attempts using smsRequestedTimes at
                // the time the result arrives.
                handleResourceResult(it, successesAction = {
                    Timber.i("Request SMS code again success")
                    if (wasPhoneEdited) phone = binding.frgRegistrationEndPhoneNumberView.phoneNumber
                    if (smsRequestedTimes > 1) {
                        trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.sms_repeat2_success))
                    } else {
                        trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.sms_repeat1_success))
                    }

                    showLongMessage("${R.string.code_to_sms.let { getString(it) }} $phone")

                }, errorAction = { _, throwable ->
                    Timber.e(throwable, "Request SMS code again error")
                    if (smsRequestedTimes > 1) {
                        trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.sms_repeat2_fail))
                    } else {
                        trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.sms_repeat1_fail))
                    }
                    handleError(throwable)
                })
        })

        // Handle registration operation
        viewModel.registrationOperationEvent.observe(this, Observer {
            if (it != null)
                // On success, the main screen is started from the activity's root intent and the
                // auth activity is then finished.
                handleResourceResult(it, successesAction = {
                    Timber.i("Registration success")
                    trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.registration2_success))
                    activity?.run {
                        startActivity(this.mainByRootIntent())
                    }
                    activity?.finish()

                }, errorAction = { _, throwable ->
                    Timber.e(throwable, "Registration error")
                    trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.registration2_fail))
                    when (throwable) {
                        is FexAuthSingleException -> {
                            showLongMessage(throwable.error.getTranslatedMessage(context!!), true)
                        }
                        is FexAuthFormException -> {
                            // Each form field error goes onto its own input layout. Fields absent
                            // from the map keep whatever error local validation left.
                            throwable.form[FexAuthFormException.AuthFormField.CODE]?.let {
                                binding.frgRegistrationEndCodeTextInputLayout.error = it.getTranslatedMessage(context!!)
                            }

                            throwable.form[FexAuthFormException.AuthFormField.FIRST_NAME]?.let {
                                binding.frgRegistrationEndUserNameTextInputLayout.error = it.getTranslatedMessage(context!!)
                            }

                            throwable.form[FexAuthFormException.AuthFormField.PASSWORD]?.let {
                                binding.frgRegistrationEndUserPasswordTextInputLayout.error = it.getTranslatedMessage(context!!)
                            }

                            throwable.form[FexAuthFormException.AuthFormField.EMAIL]?.let {
                                binding.frgRegistrationEndUserEmailTextInputLayout.error = it.getTranslatedMessage(context!!)
                            }
                        }
                    }
                })
        })
    }

    private fun checkName(): Boolean {
        val name = binding.frgRegistrationEndUserNameTextInputEditText.text?.toString() ?: ""
        val len = name.length
        binding.frgRegistrationEndUserNameTextInputLayout.error = when {
            // Any non-empty name passes, including whitespace only.
            len == 0 -> getString(R.string.enter_name)
            else -> null
        }

        // Validity is read back from the layout's error, so the error text and the result can't
        // disagree.
        return binding.frgRegistrationEndUserNameTextInputLayout.error == null
    }

    private fun checkEmail(): Boolean {
        val email = binding.frgRegistrationEndUserEmailTextInputEditText.text?.toString() ?: ""
        val len = email.length
        binding.frgRegistrationEndUserEmailTextInputLayout.error = when {
            len == 0 -> getString(R.string.enter_mail)
            !email.isEmail() -> getString(R.string.invalid_email)
            else -> null
        }

        return binding.frgRegistrationEndUserEmailTextInputLayout.error == null
    }

    private fun checkCode(): Boolean {
        // A null editable counts as valid, and only an empty one gives the enter-code error.
        val isValid = binding.frgRegistrationEndCodeTextInputEditText.text?.let { it.length > 0 } ?: true
        binding.frgRegistrationEndCodeTextInputLayout.error = if (!isValid) getString(R.string.enter_sms_code) else null
        return isValid
    }

    private fun checkPassword(): Boolean {
        val password = binding.frgRegistrationEndUserPasswordTextInputEditText.text?.toString() ?: ""
        val len = password.length
        binding.frgRegistrationEndUserPasswordTextInputLayout.error = when {
            // Valid lengths are 8 through 64. For example, 7 characters gives the too-short error
            // and 65 gives the too-long error.
            len in 0..(MIN_PASS_LENGTH - 1) -> getString(R.string.password_is_to_short)
            len in (MAX_PASS_LENGTH + 1)..(Int.MAX_VALUE) -> getString(R.string.password_is_to_long)
            else -> null
        }

        return binding.frgRegistrationEndUserPasswordTextInputLayout.error == null
    }

    /**
     * Syncs the arrow icon with the phone editor: the expand-less icon when shown, the expand-more
     * icon when hidden.
     */
    private fun showChangePhone(show: Boolean) {
        val imageId = if (show) {
            R.drawable.ic_expand_less_color_accent
        } else {
            R.drawable.ic_expand_more_color_accent
        }
        binding.frgRegistrationEndExpandImageView.setImageResource(imageId)
        binding.sendAgainHolder.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun updateTimer(time: Int) {

        // With no phone number the timer text and button are left untouched, since the message
        // would have no number to show.
        if (phone?.isNotEmpty() == true) {

            // While counting down, for example at 30, the text names the 30 seconds and the phone,
            // the button reads send again with (30 and the seconds unit), and the button is
            // disabled.
            if (time > 0) {
                binding.frgRegistrationEndSmsTimerText.text = "" +
                        resources.getString(R.string.sms_text_start) + " " +
                        time + " " +
                        resources.getString(R.string.sec_on_number) + " " +
                        phone + " " +
                        resources.getString(R.string.sms_text_while_cooldown)

                binding.frgRegistrationResentRegistrationCodeButton.text =
                        "" + resources.getString(R.string.send_again) + " (" +
                                time + " " +
                                resources.getString(R.string.sec) + ")"

                updateSendCodeAgaineButton(false)
            } else {
                binding.frgRegistrationEndSmsTimerText.text = "" +
                        resources.getString(R.string.on_number) + " " +
                        phone + " " +
                        resources.getString(R.string.sms_text_end)

                binding.frgRegistrationResentRegistrationCodeButton.text = "" +
                        resources.getString(R.string.send_again)

                // After the countdown ends, an unedited phone is trusted as is, while an edited
                // one must pass the phone view's validation before resend is enabled.
                val state = if (wasPhoneEdited) {
                    binding.frgRegistrationEndPhoneNumberView.isPhoneValid()
                } else {
                    true
                }

                updateSendCodeAgaineButton(state)
            }
        }
    }

    /**
     * Enabled state and text colour always change together, so a disabled button always shows the
     * dimmed colour.
     */
    private fun updateSendCodeAgaineButton(isEnabled: Boolean) {
        binding.frgRegistrationResentRegistrationCodeButton.apply {
            if (isEnabled) {
                this.isEnabled = true
                setTextColor(ContextCompat.getColor(context, R.color.button_text_color))
            } else {
                this.isEnabled = false
                setTextColor(ContextCompat.getColor(context, R.color.button_text_color_60))
            }
        }
    }

    private fun requestCode(recaptchaToken: String) {
        Timber.i("Request SMS code again")
        hideKeyboard()

        // The counter goes up before the network and phone checks, so a request that stops early
        // still counts as an attempt.
        smsRequestedTimes++

        if (smsRequestedTimes > 1) {
            trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.sms_repeat2_button))
        } else {
            trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.sms_repeat1_button))
        }

        if (checkNetwork()) {
            // An edited but invalid number stops the request with no message; the phone view
            // itself is left to show the problem.
            if (wasPhoneEdited && !binding.frgRegistrationEndPhoneNumberView.isPhoneValid()) return
            val requestPhone = if (wasPhoneEdited) binding.frgRegistrationEndPhoneNumberView.phoneNumber else phone
            // If there is no number to send, the phone editor is opened instead so the user can
            // enter one.
            requestPhone?.let { viewModel.requestSignUpCode(it, recaptchaToken) } ?: showChangePhone(true)
        }
    }
}
