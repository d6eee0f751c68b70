/*
 * Base activity for sign-in screens. It obtains an AuthViewModel, starts social sign-in through
 * SocialLoginFacade and registers itself as the facade's callback on each resume, so a successful
 * login flows on to viewModel.signInWith. When handleError sees a GDPR-related
 * FexAuthSingleException, it opens GDPRActivity for a result. onActivityResult then either applies
 * GDPR through the view model or signs out, and it passes every other request code to the facade.
 * Injection must fill the lateinit fields before onCreate reaches the ViewModel lookup, or access
 * throws.
 */
package net.dravevio.android.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solrivo.fex_android.R
import javax.inject.Inject
import net.dravevio.android.core.auth.FexAuth
import net.dravevio.android.core.auth.FexAuthError
import net.dravevio.android.core.auth.FexAuthSingleException
import net.dravevio.android.ui.base.BaseInjectableActivity
import timber.log.Timber

open class BaseAuthActivity : BaseInjectableActivity(), SocialLoginFacade.SocialLoginFacadeCallback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var socialLoginFacade: SocialLoginFacade
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders keeps the instance across configuration changes, so a recreated
        // activity gets the same AuthViewModel.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AuthViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Reassigned on every resume so the facade reports to the current activity instance, for
        // example the new one created after a rotation.
        socialLoginFacade.callback = this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes 1001 and 1002 come only from showGdpr. Acceptance applies GDPR with false for an
        // existing user and true for a new one, while any other result, such as the close button
        // or back, signs the social session out.
        if (requestCode == GDPRActivity.GDPR_ACTIVITY_APPLY_FOR_OLD_USER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.applyGDPR(false)
            } else {
                socialLoginFacade.signOut()
            }
        } else if (requestCode == GDPRActivity.GDPR_ACTIVITY_APPLY_FOR_NEW_USER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.applyGDPR(true)
            } else {
                socialLoginFacade.signOut()
            }
        } else {
            // Any other request code is handed to socialLoginFacade unfiltered.
            socialLoginFacade.onActivityResult(requestCode, resultCode, data)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Processes typical exceptions. Override to process additional exceptions.
     *
     * @param throwable input exception to process
     * @return true if the exception was processed here
     */
    open fun handleError(throwable: Throwable?): Boolean {
        // Stays false for null, for other exception types and for any other FexAuthError, so
        // overriding subclasses can fall back to their own handling.
        var result = false
        if (throwable is FexAuthSingleException) {
            when (throwable.error) {
                // GDPR_MISING opens the screen for an existing user (code 1001);
                // SOCIAL_USER_NOT_REFISTERED opens it for a new user (code 1002).
                FexAuthError.GDPR_MISING -> {
                    showGdpr(false)
                    result = true
                }
                FexAuthError.SOCIAL_USER_NOT_REFISTERED -> {
                    showGdpr(true)
                    result = true
                }
                else -> Unit
            }
        }

        return result
    }

    /**
     * The request code chosen here tells onActivityResult which applyGDPR flag to pass.
     */
    private fun showGdpr(applyForNewUser: Boolean) {
        startActivityForResult(
                Intent(this, GDPRActivity::class.java),
                if (applyForNewUser) GDPRActivity.GDPR_ACTIVITY_APPLY_FOR_NEW_USER_REQUEST_CODE
                else GDPRActivity.GDPR_ACTIVITY_APPLY_FOR_OLD_USER_REQUEST_CODE)
    }

    /**
     * The outcome arrives later through onSignIn or onSignInError, because this activity is the
     * callback set in onResume.
     */
    fun signInWithFacebook() {
        Timber.i("User click signIn with Facebook button")
        socialLoginFacade.signIn(this, FexAuth.SocialAuthProvider.FACEBOOK)
    }

    fun signInWithGoogle() {
        Timber.i("User click signIn with Google button")
        socialLoginFacade.signIn(this, FexAuth.SocialAuthProvider.GOOGLE)
    }

    fun signInWithVk() {
        Timber.i("User click signIn with Vk button")
        socialLoginFacade.signIn(this, FexAuth.SocialAuthProvider.VKONTAKTE)
    }

    /**
     * Forwards the token, the user id and the possibly null email unchanged to the view model.
     */
    override fun onSignIn(provider: FexAuth.SocialAuthProvider, socialAccessToken: String, socialUserId: String, email: String?) {
        viewModel.signInWith(provider, socialAccessToken, socialUserId, email)
    }

    override fun onSignInError(provider: FexAuth.SocialAuthProvider, throwable: Throwable?) {
        // Wrapped in runOnUiThread so the message is shown on the main thread whichever thread
        // calls back; the throwable is ignored, and the same server error is shown for every
        // provider.
        runOnUiThread {
            showLongErrorMessage(R.string.server_error)
        }
    }
}
