/*
 * Wraps Google, Facebook and VK sign-in behind one entry point and reports every outcome through a
 * single callback interface. signIn starts a provider's login flow from an Activity. The hosting
 * Activity must then forward its onActivityResult here, where results are routed by request code:
 * first to Google, then to Facebook's CallbackManager, and otherwise to VKSdk. Facebook results
 * reach the listener registered in init. Google tokens are fetched on a new thread, so Google
 * outcomes are reported off the calling thread.
 */
package net.dravevio.android.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.RuntimeExecutionException
import com.vk.sdk.VKAccessToken
import com.vk.sdk.VKCallback
import com.vk.sdk.VKSdk
import com.vk.sdk.api.VKError
import javax.inject.Inject
import javax.inject.Singleton
import net.dravevio.android.core.auth.FexAuth
import net.dravevio.android.core.auth.FexAuthException
import net.dravevio.android.utils.weak
import timber.log.Timber

@Singleton
class SocialLoginFacade @Inject constructor(val context: Context) {

  private val googleSignInClient: GoogleSignInClient
  private var facebookLoginManager: LoginManager
  private var facebookCallbackManager: CallbackManager

  /**
   * Every report uses a safe call, so while this is null, sign-in results are dropped rather than
   * queued.
   */
  var callback: SocialLoginFacadeCallback? by weak()

  init {
    val gso =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
    googleSignInClient = GoogleSignIn.getClient(context, gso)

    facebookLoginManager = LoginManager.getInstance()
    facebookCallbackManager = CallbackManager.Factory.create()
    // The listener is registered once, for the lifetime of this singleton, and fires only after
    // onActivityResult feeds data into facebookCallbackManager.
    facebookLoginManager.registerCallback(
        facebookCallbackManager,
        object : FacebookCallback<LoginResult> {
          override fun onSuccess(loginResult: LoginResult) {
            callback?.onSignIn(
                FexAuth.SocialAuthProvider.FACEBOOK, loginResult.accessToken.token, loginResult.accessToken.userId)
          }

          // A cancel is not reported to the callback.
          override fun onCancel() {
            // User tap cancel
          }

          override fun onError(ex: FacebookException) {
            callback?.onSignInError(FexAuth.SocialAuthProvider.FACEBOOK, ex)
          }
        })
  }

  /**
   * Only launches the flow; the outcome arrives later through onActivityResult or the Facebook
   * listener. Any throw while launching is reported under the requested provider.
   */
  fun signIn(activity: Activity, provider: FexAuth.SocialAuthProvider) {
    try {
      when (provider) {
        FexAuth.SocialAuthProvider.VKONTAKTE -> VKSdk.login(activity, "email")
        FexAuth.SocialAuthProvider.GOOGLE -> {
          Timber.i("User click signIn with google button")
          val signIntent = googleSignInClient.signInIntent
          activity.startActivityForResult(signIntent, GOOGLE_REQUEST_CODE)
        }
        FexAuth.SocialAuthProvider.FACEBOOK ->
            facebookLoginManager.logInWithReadPermissions(
                activity, listOf("public_profile", "email"))
        else -> {}
      }
    } catch (t: Throwable) {
      callback?.onSignInError(provider, t)
    }
  }

  fun signOut() {
    // All three logouts share one try, so a throw from an earlier one skips the later ones, and
    // the error is discarded.
    try {
      googleSignInClient.signOut()
      facebookLoginManager.logOut()
      VKSdk.logout()
    } catch (err: Throwable) {}
  }

  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // A Google result with any code other than RESULT_OK fails this test and falls through to the
    // Facebook check and then to VKSdk.onActivityResult.
    if (requestCode == GOOGLE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      try {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        // If the task failed, the Tasks API rethrows a FexAuthException cause as is and wraps any
        // other cause in RuntimeExecutionException, which the catch below inspects.
        val account = task.getResult(FexAuthException::class.java)
        // GoogleAuthUtil.getToken blocks, so it runs on a new thread, and the callback is invoked
        // from that thread. Exceptions thrown inside the thread are not caught by the surrounding
        // try.
        Thread {
              val token = GoogleAuthUtil.getToken(context, account?.account, "oauth2:profile email")
              if (token == null || account?.id == null) {
                callback?.onSignInError(FexAuth.SocialAuthProvider.GOOGLE)
              } else {
                callback?.onSignIn(
                    FexAuth.SocialAuthProvider.GOOGLE, token, account.id!!, account.email)
              }
            }
            .start()
      } catch (throwable: Throwable) {
        // Only a RuntimeExecutionException wrapping an ApiException with status 13 returns
        // silently. Every other failure is reported.
        if (throwable is RuntimeExecutionException) {
          val cause = throwable.cause
          if (cause != null && cause is ApiException) {
            if (cause.statusCode == 13) {
              // Failures with status code 13 are not reported
              return
            }
          }
        }
        callback?.onSignInError(FexAuth.SocialAuthProvider.GOOGLE, throwable)
      }
    } else if (FacebookSdk.isFacebookRequestCode(requestCode)) {
      try {
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
      } catch (t: Throwable) {
        callback?.onSignInError(FexAuth.SocialAuthProvider.FACEBOOK, t)
      }
    } else {
      // Every request code that matched neither branch above is handed to VKSdk.
      VKSdk.onActivityResult(
          requestCode,
          resultCode,
          data,
          object : VKCallback<VKAccessToken> {
            override fun onResult(res: VKAccessToken) {
              // Both token and user id are required; the email may be null.
              if (res.accessToken != null && res.userId != null) {
                callback?.onSignIn(
                    FexAuth.SocialAuthProvider.VKONTAKTE,
                    res.accessToken,
                    res.userId,
                    res.email)
              } else {
                callback?.onSignInError(FexAuth.SocialAuthProvider.VKONTAKTE)
              }
            }

            override fun onError(error: VKError) {
              if (error.errorCode == -102) {
                // User tap cancel
              } else {
                // VK errors are reported without a throwable.
                callback?.onSignInError(FexAuth.SocialAuthProvider.VKONTAKTE)
              }
            }
          })
    }
  }

  interface SocialLoginFacadeCallback {
    fun onSignIn(
        provider: FexAuth.SocialAuthProvider,
        socialAccessToken: String,
        socialUserId: String,
        email: String? = null)

    /**
     * throwable defaults to null for failures that have no exception to pass along.
     */
    fun onSignInError(provider: FexAuth.SocialAuthProvider, throwable: Throwable? = null)
  }

  companion object {
    /**
     * The same code starts the Google intent and matches its result. Because the Google branch is
     * checked first, a Facebook or VK request using this value would be misrouted.
     */
    const val GOOGLE_REQUEST_CODE = 101
  }
}
