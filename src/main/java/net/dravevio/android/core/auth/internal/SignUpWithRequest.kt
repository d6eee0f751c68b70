/*
 * Chooses the sign-up call that matches the kind of auth request, awaits its response and hands
 * that response to handleSignIn, along with the login recorded while choosing.
 */
package net.dravevio.android.core.auth.internal

import kotlin.jvm.internal.Ref

import net.dravevio.android.core.auth.FexAuth.AuthRequest
import net.dravevio.android.core.auth.FexAuth.SocialAuthProvider

/**
 * The login argument works as an out-parameter. Branches that know a login write it to
 * login.element, which is read after await. The Google and Facebook branches leave whatever value
 * the caller put there.
 */
suspend fun FexAuthController.signUpWithRequest(request: AuthRequest, login: Ref.ObjectRef<String?>) =
    when (request) {
        is AuthRequest.BasicRegistrationAuthRequest -> {
            // Phone registration uses the phone number as the login.
            login.element = request.phone
            authApiService.signUp(
                AuthApiService.SignUpRequest(
                    request.code,
                    request.password,
                    request.firstName,
                    request.phone
                )
            )
        }

        is AuthRequest.SocialAuthRequest -> {
            when (request.provider) {
                SocialAuthProvider.GOOGLE -> {
                    authApiService.signUpWithGoogle(AuthApiService.GoogleSignInRequest(request.socialAccessToken, request.socialId))
                }

                SocialAuthProvider.FACEBOOK -> {
                    authApiService.signUpWithFacebook(AuthApiService.FbSignInRequest(request.socialAccessToken, request.socialId))
                }

                SocialAuthProvider.VKONTAKTE -> {
                    // VK sign-up records the email as the login and also sends it in the request.
                    login.element = request.email
                    authApiService.signUpWithVk(AuthApiService.VkSignInRequest(request.socialAccessToken, request.socialId, request.email))
                }
            }
        }

        else -> throw IllegalArgumentException()
    }.await().let { handleSignIn(it, true, login.element) }
