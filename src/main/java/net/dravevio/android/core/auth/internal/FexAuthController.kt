/*
 * Implements sign-in, sign-up, password and profile changes, and account loading over a Retrofit
 * service built on the shared OkHttp client and API URL. Each public operation logs and then runs
 * its request through toAuthRequest, which moves the work onto the Default dispatcher and turns
 * API failures into auth exceptions. A successful sign-in writes tokens and login names to
 * UserPrefHolder and then tells the weakly held observers on the main thread, while sign-out
 * clears those preferences and the cached account info.
 */
package net.dravevio.android.core.auth.internal

import com.google.gson.GsonBuilder
import java.util.Collections
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.dravevio.android.core.FexAccount
import net.dravevio.android.core.FexUnauthorizedException
import net.dravevio.android.core.auth.FexAuth
import net.dravevio.android.core.auth.FexAuthError
import net.dravevio.android.core.auth.FexAuthException
import net.dravevio.android.core.auth.FexAuthSingleException
import net.dravevio.android.core.network.FexApiException
import net.dravevio.android.core.network.FexApiFactory
import net.dravevio.android.utils.FexCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

class FexAuthController : CoroutineScope, FexAccount, FexAuth {

    /**
     * Gson parses leniently, and the custom call adapter supplies the calls that handleSignIn and
     * signOut finish with await.
     */
    internal val authApiService = Retrofit.Builder()
            .client(FexApiFactory.okHttpClient)
            .baseUrl(FexApiFactory.apiUrl)
            .addCallAdapterFactory(FexCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .build()
            .create(AuthApiService::class.java)

    /**
     * The cached result of loadAccountInfo, with its load time in epoch milliseconds below; it is
     * set to null by sign-out and by unauthorized responses.
     */
    private var accountInfo: FexAccount.AccountInfo? = null
    private var accountInfoLoadTime: Long = 0

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + CoroutineName("FexAuth")

    /**
     * Built from the preferences on each read, so a token stored by handleSignIn is used at once.
     */
    override val authToken: String
        get() = "Bearer ${UserPrefHolder.accessToken}"

    override val lastLogin: String
        get() = UserPrefHolder.lastLogin

    /**
     * Entries are weakly referenced, so an observer that nothing else holds can be collected and
     * silently stop getting callbacks.
     */
    internal var observers: MutableSet<FexAccount.FexAccountObserver> =
            Collections.newSetFromMap(WeakHashMap())

    override fun registerObserver(observer: FexAccount.FexAccountObserver) = observers.add(observer)

    override fun unregisterObserver(observer: FexAccount.FexAccountObserver) = observers.remove(observer)

    // Runs the request in this scope and turns API errors into auth errors;
    // an unauthorized response drops the cached account info.
    private suspend inline fun <T> toAuthRequest(crossinline handler: suspend () -> T): T {
        try {
            return withContext(coroutineContext) {
                handler.invoke()
            }
        } catch (apiException: FexApiException) {
            throw FexAuthException.fromApiException(apiException)
        } catch (unauthorized: FexUnauthorizedException){
            accountInfo = null
            throw unauthorized
        }
    }

    override suspend fun signIn(request: FexAuth.AuthRequest, applyGdpr: Boolean) {
        Timber.i("signIn")
        toAuthRequest { signInRequest(request, applyGdpr = applyGdpr) }
    }

    override suspend fun signUp(request: FexAuth.AuthRequest) {
        Timber.i("signUp")
        toAuthRequest { signUpWithRequest(request, Ref.ObjectRef()) }
    }

    override suspend fun requestRegistrationCode(request: FexAuth.RegistrationCodeRequest) {
        Timber.i("sigrequestRegistrationCode")
        toAuthRequest { requestRegistrationCodeRequest(request) }
    }

    override suspend fun requestResetPasswordCode(request: FexAuth.RegistrationCodeRequest) {
        Timber.i("requestResetPasswordCode")
        toAuthRequest { requestResetPasswordCodeRequest(request) }
    }

    override suspend fun resetPassword(userPhone: String, phoneCode: String, password: String) {
        Timber.i("resetPassword")
        toAuthRequest { resetPasswordRequest(userPhone, phoneCode, password) }
    }

    override suspend fun changeUserPassword(oldPassword: String?, newPassword: String) {
        Timber.i("changeUserPassword")
        // Inside the lambda, this is the controller, which the request object receives.
        toAuthRequest { ChangeUserPasswordAuthRequest(this, oldPassword, newPassword)() }
    }

    override suspend fun changeProfileEmail(email: String) {
        Timber.i("changeProfileEmail")
        toAuthRequest { ChangeProfileEmailAuthRequest(this, email)() }
    }

    override suspend fun changeFirstName(firstName: String) {
        Timber.i("changeFirstName")
        toAuthRequest { ChangeFirstNameAuthRequest(this, firstName)() }
    }

    override suspend fun loadAccountInfo(force: Boolean): FexAccount.AccountInfo {
        Timber.i("loadAccountInfo")
        accountInfo?.let {
            // With a load at time 0, a call at 25000 ms without force returns the cache, and so
            // does one at exactly 30000 ms because the test is inclusive; a call at 31000 ms, or
            // any call with force set, goes to the network.
            if (System.currentTimeMillis() - accountInfoLoadTime <= ACCOUNT_INFO_REFRESH_TIMEOUT && !force)
                return it
        }

        // The cache and its timestamp change only when the request succeeds; if it throws, the old
        // cache stays, unless the error was unauthorized.
        val accountInfo = toAuthRequest { LoadAccountInfoAuthRequest(this)() }
        this.accountInfo = accountInfo
        this.accountInfoLoadTime = System.currentTimeMillis()
        return accountInfo
    }

    internal suspend fun handleSignIn(
            response: AuthApiService.SignInResponse,
            applyGdpr: Boolean,
            lastLogin: String? = null
    ) {
        Timber.i("handleSignIn")

        // The check fails only when the server reports no consent and the caller did not apply it;
        // nothing has been stored yet at this point.
        if (!response.gdpr && !applyGdpr) throw FexAuthSingleException(FexAuthError.GDPR_MISING)

        with(UserPrefHolder) {
            // The stored last login is, in order, the explicit argument, then the response
            // username, then an empty string.
            this.lastLogin = lastLogin ?: response.username ?: ""
            login = response.username ?: ""
            accessToken = response.token
            refreshToken = response.refreshToken
        }

        // The code reaches here only with applyGdpr set, so the consent is saved; any failure is
        // swallowed and the sign-in still completes.
        if (!response.gdpr) {
            runCatching {
                authApiService.saveSettings(AuthApiService.ChangeProfileSettingsRequest(gdpr = true))
                        .await()
            }
        }

        // Observers run on the main thread after the preferences are written, so they can read the
        // new token.
        withContext(Dispatchers.Main) {
            observers.forEach { it.onSignIn() }
        }
    }

    internal suspend fun onSignOut() {
        Timber.i("onSignOut")
        accountInfo = null
        UserPrefHolder.clean()

        withContext(Dispatchers.Main) {
            observers.forEach { it.onSignOut() }
        }
    }

    override suspend fun signOut() {
        Timber.i("signOut")
        // A failed server sign-out is ignored, and the local state is cleared anyway.
        runCatching {
            authApiService.signOut()
                    .await()
        }
        onSignOut()
    }

    companion object {

        // 30 seconds
        private const val ACCOUNT_INFO_REFRESH_TIMEOUT =  30 * 1000
    }
}
