/*
 * Signs a user in with either a login and password or a Google, Facebook or VK social token, then
 * passes the awaited result to handleSignIn. The when builds a pair of the pending call and the
 * login to report, and the run block awaits that call. handleSignIn then gets the result, the GDPR
 * flag and the login, which is null for Google and Facebook.
 */
package net.dravevio.android.core.auth.internal

import android.util.Patterns
import net.dravevio.android.core.auth.FexAuth

internal suspend fun FexAuthController.signInRequest(
    request: FexAuth.AuthRequest,
    applyGdpr: Boolean
) {
    val (signInResult, login) = when (request) {
        is FexAuth.AuthRequest.BasicAuthRequest -> {
            val statusLogin = request.login
            // The login is sent as phone, e-mail or username depending on its format
            val isPhone = Patterns.PHONE.matcher(statusLogin).matches()
            val isMail = Patterns.EMAIL_ADDRESS.matcher(statusLogin).matches()

            // For example, a login that matches the e-mail pattern goes only in the second field,
            // and one matching neither pattern goes in the third as a username.
            val signInResult = authApiService.signIn(
                AuthApiService.SignInRequest(
                    if (isPhone) statusLogin else null,
                    if (isMail) statusLogin else null,
                    if (isPhone || isMail) null else statusLogin,
                    request.password
                )
            )

            signInResult to statusLogin
        }

        is FexAuth.AuthRequest.SocialAuthRequest -> {
            when (request.provider) {
                FexAuth.SocialAuthProvider.GOOGLE -> {
                    authApiService.signInWithGoogle(
                        AuthApiService.GoogleSignInRequest(
                            request.socialAccessToken,
                            request.socialId
                        )
                    ) to null
                }

                FexAuth.SocialAuthProvider.FACEBOOK -> {
                    authApiService.signInWithFacebook(
                        AuthApiService.FbSignInRequest(
                            request.socialAccessToken,
                            request.socialId
                        )
                    ) to null
                }

                FexAuth.SocialAuthProvider.VKONTAKTE -> {
                    authApiService.signInWithVk(
                        AuthApiService.VkSignInRequest(
                            request.socialAccessToken,
                            request.socialId,
                            request.email
                        )
                    ) to request.email
                }
            }
        }

        else -> throw IllegalArgumentException()
    }.run {
        // Only the chosen call is awaited here; if it fails, the failure propagates and
        // handleSignIn is not reached.
        first.await() to second
    }

    handleSignIn(
        signInResult,
        applyGdpr,
        login
    )
}
