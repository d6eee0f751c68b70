/*
 * Collects a phone number, enables the reset button only while the phone view reports the number
 * valid, and on click runs a reCAPTCHA whose token is passed to the shared ResetPasswordViewModel
 * to request an SMS code. The view model belongs to the host activity, so the phone number saved
 * there after success is seen by the other screens of that activity. Results come back through the
 * resetCodeEvent observer: success shows a message and asks a ResetPasswordActivity host to show
 * the end fragment, while failure is tracked and passed to handleError. onCreateView must run
 * before onActivityCreated, which uses the binding.
 */
package net.dravevio.android.ui.auth.reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.FrgResetPasswordBeginBinding
import javax.inject.Inject
import net.dravevio.android.common.Resource
import net.dravevio.android.common.di.Injectable
import net.dravevio.android.core.auth.FexAuth
import net.dravevio.android.core.auth.FexAuthError
import net.dravevio.android.core.auth.FexAuthFormException
import net.dravevio.android.core.auth.FexAuthSingleException
import net.dravevio.android.tracking.AuthFexTracking
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.base.BaseFragment
import net.dravevio.android.utils.getTranslatedMessage
import net.dravevio.android.utils.hideKeyboard
import net.dravevio.android.utils.showReCaptcha
import timber.log.Timber

class ResetPasswordBeginFragment : BaseFragment(), Injectable {

    /**
     * Must be injected before onActivityCreated, where it builds the view model.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ResetPasswordViewModel
    private lateinit var binding: FrgResetPasswordBeginBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.i("onCreateView")
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_reset_password_begin, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity rather than the fragment, so userPhoneNumber is shared with the
        // activity's other fragments; activity!! throws if the fragment is detached.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(ResetPasswordViewModel::class.java)

        // Failures while prefilling the phone number are ignored
        try {
            viewModel.userPhoneNumber?.also {
                binding.frgResetPasswordBeginPhoneNumberView.setPhoneNumber(it)
            }
        } catch (e: Throwable) {}

        initUi()
        initViewModelObserver()
    }

    private fun initUi() {
        // Sets both the enabled state and the text color, so a disabled button also looks
        // disabled.
        val swapButtonEnable = { enable: Boolean ->
            binding.frgResetPasswordBeginResetButton.apply {
                isEnabled = enable
                val color = if (enable) ContextCompat.getColor(context, R.color.text_regular) else ContextCompat.getColor(context, R.color.text_disable_color)
                setTextColor(color)
            }
        }

        binding.frgResetPasswordBeginPhoneNumberView.apply {
            // Each phone edit hides any earlier error and re-checks validity, so the button tracks
            // the current input.
            onPhoneChangeAction = {
                binding.frgResetPasswordBeginErrorView.visibility = View.GONE
                swapButtonEnable(isPhoneValid())
            }
        }

        // The button starts disabled; only onPhoneChangeAction turns it on.
        swapButtonEnable(false)

        binding.frgResetPasswordBeginResetButton.setOnClickListener {
            Timber.i("Request SMS code")
            trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.forgot_password1_button))
            // requestCode runs only as the reCAPTCHA callback, receiving the token.
            activity!!.showReCaptcha(this::requestCode)
        }
    }

    private fun initViewModelObserver() {
        // Bound to this fragment's lifecycle; null resources are skipped.
        viewModel.resetCodeEvent.observe(this, object: Observer<Resource<FexAuth.RegistrationCodeRequest>> {
            override fun onChanged(resource: Resource<FexAuth.RegistrationCodeRequest>?) {
                if (resource == null) return

                handleResourceResult(
                    resource,
                    successesAction = {
                        Timber.i("Request SMS code success")
                        val phoneNumber = binding.frgResetPasswordBeginPhoneNumberView.phoneNumber
                        showLongMessage(getString(R.string.code_to_sms) + " " + phoneNumber)
                        viewModel.userPhoneNumber = phoneNumber
                        trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.forgot_password1_succees))
                        (activity as? ResetPasswordActivity)?.showEndFragment()
                    },
                    errorAction = { _, e ->
                        Timber.e(e, "Request SMS code error")
                        trackEvent(AuthFexTracking.create(AuthFexTracking.AuthEvent.forgot_password1_fail))
                        handleError(e)
                    }
                )
            }
        })
    }

    /**
     * The keyboard is hidden even when checkNetwork fails, but the request is sent only when it
     * passes.
     */
    internal fun requestCode(reCaptcha: String) {
        hideKeyboard()
        if (checkNetwork()) {
            val phoneNumber = binding.frgResetPasswordBeginPhoneNumberView.phoneNumber
            viewModel.requestCode(phoneNumber, reCaptcha)
        }
    }

    /**
     * Phone-related single errors and form PHONE errors show inline under the field, and any other
     * single error shows as a long message. For example, USER_NOT_EXIST shows inline, while other
     * FexAuthError values go to the message. A null or any other throwable shows nothing.
     */
    internal fun handleError(th: Throwable?) {
        if (th is FexAuthSingleException && listOf(FexAuthError.EMPTY_PHONE, FexAuthError.INCORRECT_PHONE, FexAuthError.USER_NOT_EXIST).contains(th.error)) {
            binding.frgResetPasswordBeginErrorView.apply {
                text = th.error.getTranslatedMessage(this@ResetPasswordBeginFragment.context!!)
                visibility = View.VISIBLE
            }
        } else if (th is FexAuthFormException) {
            // A form error with no PHONE entry returns without showing anything.
            val error = th.form[FexAuthFormException.AuthFormField.PHONE] ?: return

            binding.frgResetPasswordBeginErrorView.apply {
                text = error.getTranslatedMessage(this@ResetPasswordBeginFragment.context!!)
                visibility = View.VISIBLE
            }
        } else if (th is FexAuthSingleException) {
            showLongMessage(th.error.getTranslatedMessage(context!!), true)
        }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no bundle.
         */
        fun newInstance() = ResetPasswordBeginFragment()
    }
}
