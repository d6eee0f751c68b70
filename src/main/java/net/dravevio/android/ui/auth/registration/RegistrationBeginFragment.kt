/*
 * Runs the first registration step: the user enters a phone number and ticks the policy and terms
 * boxes, and the continue button starts a reCAPTCHA whose token, with the phone, goes to the
 * activity-scoped AuthViewModel to request an SMS code. The result comes back through
 * registrationCodeEvent. On success the host RegistrationActivity is told to show its end fragment
 * with the returned request. Errors go either inline under the phone field or into a short
 * message. The binding must exist before onActivityCreated wires the UI and the observer.
 */
package net.dravevio.android.ui.auth.registration

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.FrgRegistrationBeginBinding
import javax.inject.Inject
import net.dravevio.android.common.Resource
import net.dravevio.android.common.di.Injectable
import net.dravevio.android.core.auth.FexAuth
import net.dravevio.android.core.auth.FexAuthError
import net.dravevio.android.core.auth.FexAuthFormException
import net.dravevio.android.core.auth.FexAuthSingleException
import net.dravevio.android.tracking.AuthFexTracking
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.auth.AuthViewModel
import net.dravevio.android.ui.base.BaseFragment
import net.dravevio.android.ui.base.openBrowserIntent
import net.dravevio.android.utils.FexLinkMovementMethod
import net.dravevio.android.utils.getTranslatedMessage
import net.dravevio.android.utils.hideKeyboard
import net.dravevio.android.utils.showReCaptcha
import timber.log.Timber

class RegistrationBeginFragment : BaseFragment(), Injectable {

    /**
     * Set by dependency injection, since the class is Injectable; it must be set before
     * onActivityCreated builds the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Taken from the activity rather than the fragment, so other fragments of the same activity
     * share this instance and its events.
     */
    private lateinit var viewModel: AuthViewModel

    /**
     * Assigned in onCreateView; every UI method below reads it, so none of them may run before
     * inflation.
     */
    private lateinit var binding: FrgRegistrationBeginBinding

    companion object {
        fun newInstance() = RegistrationBeginFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.i("onCreateView")
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_registration_begin, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // activity!! throws if the fragment is not attached at this point.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(AuthViewModel::class.java)
        initUi()
        initViewModelObserver()
    }

    private fun initUi() {

        // This only restyles the button's background and text colour. It never disables clicks, so
        // the click listener still fires with an invalid phone and requestCode's checks decide.
        fun swapButtonEnable(isEnable: Boolean) {
            if (isEnable) {
                binding.frgRegistrationBeginContinueButton.background =
                    ContextCompat.getDrawable(binding.frgRegistrationBeginContinueButton.context, R.drawable.bg_active_button)
                binding.frgRegistrationBeginContinueButton.setTextColor(
                    ContextCompat.getColor(
                        binding.frgRegistrationBeginContinueButton.context,
                        android.R.color.white
                    )
                )
            } else {
                binding.frgRegistrationBeginContinueButton.background =
                    ContextCompat.getDrawable(binding.frgRegistrationBeginContinueButton.context, R.drawable.bg_active_button_light)
                binding.frgRegistrationBeginContinueButton.setTextColor(
                    ContextCompat.getColor(
                        binding.frgRegistrationBeginContinueButton.context,
                        R.color.text_disable_color
                    )
                )
            }
        }

        // Each phone edit hides any server error set by handleError and restyles the button from
        // the current validity.
        binding.frgRegistrationBeginPhoneNumberView.onPhoneChangeAction = {
            binding.frgRegistrationBeginErrorView.visibility = View.GONE

            swapButtonEnable(binding.frgRegistrationBeginPhoneNumberView.isPhoneValid())
        }
        // The change hook runs only on edits, so the empty form starts with the inactive look.
        swapButtonEnable(false)

        binding.frgRegistrationBeginContinueButton.setOnClickListener {
            // The token delivered by the reCAPTCHA callback is handed straight to requestCode.
            activity!!.showReCaptcha {
                requestCode(it)
            }
        }

        binding.frgRegistrationBeginPolicyCheckedTextView.text = Html.fromHtml(getString(R.string.registration_policy_title))
        // Tapped links open in a browser through the activity; with no activity attached nothing
        // is started.
        binding.frgRegistrationBeginPolicyCheckedTextView.movementMethod =
            FexLinkMovementMethod { url -> activity?.startActivity(activity?.openBrowserIntent(url)) }
        // Ticking clears the error set by validatePrivicyCheck; unticking does not show it again
        // until the next submit.
        binding.frgRegistrationBeginPolicyCheckbox.setOnClickListener { view ->
            if ((view as CheckBox).isChecked) {
                binding.frgRegistrationBeginPolicyErrorTextView.visibility = View.GONE
            }
        }

        binding.frgRegistrationBeginTermsCheckedTextView.text = Html.fromHtml(getString(R.string.registration_terms_title))
        binding.frgRegistrationBeginTermsCheckedTextView.movementMethod =
            FexLinkMovementMethod { url -> activity?.startActivity(activity?.openBrowserIntent(url)) }
        // Same behaviour for the terms box and validateTermsCheck.
        binding.frgRegistrationBeginTermsCheckbox.setOnClickListener { view ->
            if ((view as CheckBox).isChecked) {
                binding.frgRegistrationBeginTermsErrorTextView.visibility = View.GONE
            }
        }
    }

    private fun initViewModelObserver() {
        // Tied to this fragment's view lifecycle. Null resources are skipped, so only real results
        // reach handleResourceResult.
        viewModel.registrationCodeEvent.observe(
            viewLifecycleOwner,
            Observer<Resource<FexAuth.RegistrationCodeRequest>> { resource ->
                if (resource == null) {
                    return@Observer
                }

                // The request may be null. Navigation happens only when it is non-null and the
                // host is a RegistrationActivity, while the message and tracking happen
                // regardless.
                handleResourceResult(
                    resource,
                    successesAction = { request ->
                        Timber.i("Request SMS code success")
                        showLongMessage("${getString(R.string.code_to_sms)} ${request?.phone}")
                        trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.registration1_success))
                        request?.let { (activity as? RegistrationActivity)?.showEndFragment(it) }
                    },
                    errorAction = { _, throwable ->
                        Timber.e(throwable, "Request SMS code error")
                        trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.registration1_fail))
                        handleError(throwable)
                    }
                )
            })
    }

    /**
     * The keyboard is hidden and the button event is tracked before any check, so the event also
     * counts attempts that later fail the network or validation checks.
     */
    private fun requestCode(recaptcha: String) {
        Timber.i("Request SMS code")
        hideKeyboard()
        trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.registration1_button))

        // When checkNetwork returns false, nothing is sent. The infix and binds tighter than &&,
        // so an invalid phone short-circuits both checkbox checks and leaves their error views as
        // they were.
        if (checkNetwork()) {
            // `and` evaluates both checks so each checkbox shows its own error state
            if (binding.frgRegistrationBeginPhoneNumberView.isPhoneValid() && validatePrivicyCheck() and validateTermsCheck()) {
                val phoneNumber = binding.frgRegistrationBeginPhoneNumberView.phoneNumber
                viewModel.requestSignUpCode(phoneNumber, recaptcha)
            }
        }
    }

    /**
     * Makes the policy error view match the checkbox and returns whether the box is ticked.
     */
    private fun validatePrivicyCheck(): Boolean {
        return if (!binding.frgRegistrationBeginPolicyCheckbox.isChecked) {
            binding.frgRegistrationBeginPolicyErrorTextView.visibility = View.VISIBLE
            false
        } else {
            binding.frgRegistrationBeginPolicyErrorTextView.visibility = View.GONE
            true
        }
    }

    /**
     * Mirrors validatePrivicyCheck for the terms checkbox and its error view.
     */
    private fun validateTermsCheck(): Boolean {
        return if (!binding.frgRegistrationBeginTermsCheckbox.isChecked) {
            binding.frgRegistrationBeginTermsErrorTextView.visibility = View.VISIBLE
            false
        } else {
            binding.frgRegistrationBeginTermsErrorTextView.visibility = View.GONE
            true
        }
    }

    /**
     * A null throwable or any other type is silently ignored. USER_NAME_ALREADY_REGISTERED is
     * shown inline, where the next phone edit hides it, and every other single error becomes a
     * short message.
     */
    private fun handleError(t: Throwable?) {
        if (t is FexAuthSingleException) {
            when (t.error) {
                FexAuthError.USER_NAME_ALREADY_REGISTERED -> {
                    binding.frgRegistrationBeginErrorView.text = t.error.getTranslatedMessage(context!!)
                    binding.frgRegistrationBeginErrorView.visibility = View.VISIBLE
                }
                else -> showShortMessage(t.error.getTranslatedMessage(context!!), true)
            }
        } else if (t is FexAuthFormException) {
            // Only a PHONE field error is shown; a form exception without one shows nothing. A
            // phone error also marks the phone view as in error.
            val error = t.form[FexAuthFormException.AuthFormField.PHONE]
            error?.let {
                binding.frgRegistrationBeginErrorView.text = error.getTranslatedMessage(context!!)
                binding.frgRegistrationBeginErrorView.visibility = View.VISIBLE
                binding.frgRegistrationBeginPhoneNumberView.isError = true
            }
        }
    }
}
