/*
 * Drives the sign-in, registration and account screens by running auth and account calls on
 * background coroutines and reporting each call's progress through observable events. Each public
 * action posts a loading Resource first, then launches the call and posts success or error. Basic
 * and social sign-ins remember their request so that applyGDPR can replay it once the user answers
 * the policy prompt. A successful registration-code request also starts a countdown on
 * requestCodeTimer.
 */
package net.dravevio.android.ui.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.dravevio.android.common.Resource
import net.dravevio.android.core.FexAccount
import net.dravevio.android.core.FexAccount.UserProfile
import net.dravevio.android.core.FexCore
import net.dravevio.android.core.auth.FexAuth
import net.dravevio.android.core.auth.FexAuth.AuthRequest
import net.dravevio.android.core.auth.FexAuth.AuthRequest.SocialAuthRequest
import net.dravevio.android.core.auth.FexAuth.RegistrationCodeRequest
import net.dravevio.android.core.auth.FexAuth.SocialAuthProvider
import net.dravevio.android.utils.SingleLiveEvent

/**
 * Implementing CoroutineScope lets every method call launch directly, so all work runs on
 * Dispatchers.Default under the one job below.
 */
class AuthViewModel @Inject constructor() : ViewModel(), CoroutineScope {

    private val job = SupervisorJob()

    /**
     * All launches share one SupervisorJob, so one failed call never cancels the others, and
     * the whole scope is cancelled when the view model is cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    val auth: FexAuth = FexCore.INSTANCE.auth
    val account: FexAccount = FexCore.INSTANCE.account

    /**
     * Set only by signIn and signInWith; while it is still null, applyGDPR returns without doing
     * anything.
     */
    private var lastAuthRequest: AuthRequest? = null

    /**
     * Sign-in and social sign-up both post here, and each state carries the request so observers
     * can tell which attempt a result belongs to.
     */
    val loginOperationEvent = SingleLiveEvent<Resource<AuthRequest>>()
    val registrationCodeEvent = SingleLiveEvent<Resource<RegistrationCodeRequest>>()
    val registrationOperationEvent = SingleLiveEvent<Resource<Void>>()
    val changePasswordOperationEvent = SingleLiveEvent<Resource<Void>>()
    /**
     * Unlike the single events above, this keeps its last value, so a screen that subscribes late
     * still sees the current countdown or -1.
     */
    val requestCodeTimer = MutableLiveData<Int>()

    /**
     * Also a plain MutableLiveData, so the last loaded profile stays available to every observer.
     */
    val currentUser = MutableLiveData<Resource<UserProfile>>()

    fun signIn(login: String, password: String) {
        val authRequest = AuthRequest.BasicAuthRequest(login, password)
        lastAuthRequest = authRequest
        signIn(authRequest, false)
    }

    fun signInWith(provider: SocialAuthProvider, accessToken: String, socialId: String, email: String?) {
        val authRequest = AuthRequest.SocialAuthRequest(provider, accessToken, socialId, email)
        lastAuthRequest = authRequest
        signIn(authRequest, false)
    }

    /** A social login whose policy was just accepted registers a new account; otherwise the sign-in is retried. */
    fun applyGDPR(accept: Boolean) {
        val authRequest = lastAuthRequest ?: return
        if (accept && authRequest is SocialAuthRequest) {
            signUpWith(authRequest)
        } else {
            // This branch handles any basic request and a social request when accept is false;
            // both are replayed with acceptPolicy set to true.
            signIn(authRequest, true)
        }
    }

    private fun signIn(authRequest: AuthRequest, acceptPolicy: Boolean) {
        // Loading is posted before launch, so the UI can show progress before the background call
        // begins.
        loginOperationEvent.postValue(Resource.loading(authRequest))
        launch {
            try {
                auth.signIn(authRequest, acceptPolicy)
                loginOperationEvent.postValue(Resource.success(authRequest))
            } catch (t: Throwable) {
                loginOperationEvent.postValue(Resource.error(t, authRequest))
            }
        }
    }

    private fun signUpWith(authRequest: AuthRequest) {
        loginOperationEvent.postValue(Resource.loading(authRequest))
        launch {
            try {
                auth.signUp(authRequest)
                loginOperationEvent.postValue(Resource.success(authRequest))
            } catch (t: Throwable) {
                loginOperationEvent.postValue(Resource.error(t, authRequest))
            }
        }
    }

    fun requestSignUpCode(phone: String, recaptcha: String) {
        registrationCodeEvent.postValue(Resource.loading())
        launch {
            try {
                auth.requestRegistrationCode(FexAuth.RegistrationCodeRequest(phone, recaptcha))
                // Observers get a new request built from the same phone and recaptcha values that
                // were sent.
                registrationCodeEvent.postValue(Resource.success(FexAuth.RegistrationCodeRequest(phone, recaptcha)))
                // Placed after the posted success, so a failed request never starts the countdown.
                startTimer()
            } catch (t: Throwable) {
                registrationCodeEvent.postValue(Resource.error(t))
            }
        }
    }

    fun signUp(phone: String, code: String, password: String, firstName: String?, email: String?) {
        registrationOperationEvent.postValue(Resource.loading())
        launch {
            try {
                auth.signUp(AuthRequest.BasicRegistrationAuthRequest(phone, code, password, firstName, email))
                registrationOperationEvent.postValue(Resource.success())
            } catch (t: Throwable) {
                registrationOperationEvent.postValue(Resource.error(t))
            }
        }
    }

    // Counts down from 60 seconds, then posts -1 when the code may be requested again.
    private fun startTimer() {
        launch {
            // This posts 61 values, from 60 down to 0, one second apart, so 0 stays visible for a
            // full second before -1 follows.
            for (seconds in 60 downTo 0) {
                requestCodeTimer.postValue(seconds)
                delay(TimeUnit.SECONDS.toMillis(1))
            }
            requestCodeTimer.postValue(-1)
        }
    }

    fun getUserInfo() {
        // The loading state keeps the previously loaded profile as its data, so the screen can
        // keep showing it while refreshing.
        currentUser.postValue(Resource.loading(currentUser.value?.data))
        launch {
            try {
                val accountInfo = account.loadAccountInfo(true)
                currentUser.postValue(Resource.success(accountInfo.profile))
            } catch (t: Throwable) {
                // On failure the last known profile is kept as data alongside the error.
                currentUser.postValue(Resource.error(t, currentUser.value?.data))
            }
        }
    }

    /**
     * oldPassword may be null and is passed to the account unchanged; any exception becomes an
     * error event rather than propagating.
     */
    fun changeUserPassword(oldPassword: String?, newPassword: String) {
        changePasswordOperationEvent.postValue(Resource.loading())
        launch {
            try {
                account.changeUserPassword(oldPassword, newPassword)
                changePasswordOperationEvent.postValue(Resource.success())
            } catch (t: Throwable) {
                changePasswordOperationEvent.postValue(Resource.error(t))
            }
        }
    }
}
