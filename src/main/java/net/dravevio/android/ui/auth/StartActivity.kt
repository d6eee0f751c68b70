/*
 * Shows the entry authentication screen, whose layout reaches the click methods through the data
 * binding handler; they open the login or registration screens or start a Google, Facebook or VK
 * sign in. Sign-in results arrive through the view model's login operation event. Its observer
 * maps each request type and social provider to a tracking success or failure event. On success it
 * flags the pin lock, opens the main screen and finishes; on failure it passes the throwable to
 * the inherited error handling.
 */
package net.dravevio.android.ui.auth

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.ActStartBinding
import net.dravevio.android.core.auth.FexAuth
import net.dravevio.android.firebase.FirestorageService
import net.dravevio.android.tracking.AuthFexTracking
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.base.loginIntent
import net.dravevio.android.ui.base.mainByRootIntent
import net.dravevio.android.ui.base.registrationIntent
import net.dravevio.pinlock.FexPinLock
import timber.log.Timber

class StartActivity : BaseAuthActivity() {
    /**
     * Overrides the base class hook with false, so any pin pause the base class ties to this flag
     * is not triggered by this screen.
     */
    override fun triggerFexPinPause(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero resource ids for both enter and exit disable the window transition animation as
        // this screen appears.
        overridePendingTransition(0, 0)
        Timber.i("Create StartActivity")

        // SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = 1280
        FirestorageService.handleCurrentStateUser()

        val binding = DataBindingUtil.setContentView<ActStartBinding>(this,
                R.layout.act_start)

        // Sets this activity as the layout's handler, which is how the click methods below are
        // reached; nothing in this file calls them directly.
        binding.handler = this

        // VK sign-up is only offered for Russian locales
        if (resources.configuration.locale.country != "RU") {
            // The check compares the exact country code of the configuration's primary locale, so
            // ru_RU keeps the button while en_US, or a locale with no country, hides it.
            binding.actStartVkRegButton.visibility = View.GONE
        }

        viewModel.loginOperationEvent.observe(this, Observer { resource ->
            if (resource == null) {
                // A null event carries no result, so neither action runs.
                return@Observer
            }
            // handleResourceResult sends the resource to either successesAction or errorAction. On
            // success the pin lock is flagged before the main screen starts, and finish removes
            // this screen so back does not return to it.
            handleResourceResult(
                    resource,
                    successesAction = {
                        it?.apply {
                            // Because this when is used as a value, every request kind must yield
                            // an event; a basic registration shares login_success with a basic
                            // sign in. A null success payload skips tracking, but navigation still
                            // happens.
                            val event = when (this) {
                                is FexAuth.AuthRequest.BasicAuthRequest -> {
                                    Timber.i("SignIn basic success")
                                    AuthFexTracking.AuthEvent.login_success
                                }
                                is FexAuth.AuthRequest.SocialAuthRequest -> {
                                    when (provider) {
                                        FexAuth.SocialAuthProvider.GOOGLE -> {
                                            Timber.i("SignIn google success")
                                            AuthFexTracking.AuthEvent.google_login_success
                                        }
                                        FexAuth.SocialAuthProvider.FACEBOOK -> {
                                            Timber.i("SignIn facebook success")
                                            AuthFexTracking.AuthEvent.fb_login_success
                                        }
                                        FexAuth.SocialAuthProvider.VKONTAKTE -> {
                                            Timber.i("SignIn vk success")
                                            AuthFexTracking.AuthEvent.vk_login_success
                                        }
                                    }
                                }
                                is FexAuth.AuthRequest.BasicRegistrationAuthRequest -> {
                                    Timber.i("SignIn basic reg success")
                                    AuthFexTracking.AuthEvent.login_success
                                }
                            }
                            trackEvent(this@StartActivity, AuthFexTracking.create(event))
                        }
                        FexPinLock.instance.setNextActivityCheckable()
                        startActivity(mainByRootIntent())
                        finish()
                    },
                    errorAction = { request, throwable ->
                        request?.apply {
                            // A null request skips tracking only; handleError still receives the
                            // throwable afterwards.
                            val event = when (this) {
                                is FexAuth.AuthRequest.BasicAuthRequest -> {
                                    Timber.e(throwable, "SignIn basic error")
                                    AuthFexTracking.AuthEvent.login_fail
                                }
                                is FexAuth.AuthRequest.SocialAuthRequest -> {
                                    when (provider) {
                                        FexAuth.SocialAuthProvider.GOOGLE -> {
                                            Timber.e(throwable, "SignIn google error")
                                            AuthFexTracking.AuthEvent.google_login_fail
                                        }
                                        FexAuth.SocialAuthProvider.FACEBOOK -> {
                                            Timber.e(throwable, "SignIn facebook error")
                                            AuthFexTracking.AuthEvent.fb_login_fail
                                        }
                                        FexAuth.SocialAuthProvider.VKONTAKTE -> {
                                            Timber.e(throwable, "SignIn vk error")
                                            AuthFexTracking.AuthEvent.vk_login_fail
                                        }
                                    }
                                }
                                is FexAuth.AuthRequest.BasicRegistrationAuthRequest -> {
                                    // Registration failures are tracked with the same login_fail
                                    // event as a basic sign in failure, so the two cannot be told
                                    // apart in tracking.
                                    Timber.e(throwable, "SignIn basic reg error")
                                    AuthFexTracking.AuthEvent.login_fail
                                }
                            }
                            trackEvent(this@StartActivity, AuthFexTracking.create(event))
                        }
                        handleError(throwable)
                    })
        })
    }

    fun clickSignIn() {
        Timber.i("clickSignIn")
        // The button tap is tracked before the login screen opens, separately from the success or
        // failure events tracked in the observer.
        trackEvent(this, AuthFexTracking.create(AuthFexTracking.AuthEvent.login_button))
        startActivity(loginIntent())
    }

    /**
     * Unlike the other click methods, sign up only logs and opens registration without sending a
     * tracking event.
     */
    fun clickSignUp() {
        Timber.i("clickSignUp")
        startActivity(registrationIntent())
    }

    fun clickSignInWithGoogle() {
        Timber.i("clickSignInWithGoogle")
        trackEvent(this, AuthFexTracking.create(AuthFexTracking.AuthEvent.google_login_button))
        // The tap is tracked first, then the base class sign in is invoked, so the button event is
        // recorded whatever the outcome.
        signInWithGoogle()
    }

    fun clickSignInWithFacebook() {
        Timber.i("clickSignInWithFacebook")
        trackEvent(this, AuthFexTracking.create(AuthFexTracking.AuthEvent.fb_login_button))
        signInWithFacebook()
    }

    fun clickSignInWithVk() {
        Timber.i("clickSignInWithVk")
        trackEvent(this, AuthFexTracking.create(AuthFexTracking.AuthEvent.vk_login_button))
        signInWithVk()
    }
}
