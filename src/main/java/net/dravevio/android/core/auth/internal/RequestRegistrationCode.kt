/*
 * Requests a sign-up code for the phone and reCaptcha, then stores the tokens from the server
 * reply.
 */
package net.dravevio.android.core.auth.internal

import net.dravevio.android.core.auth.FexAuth

internal suspend fun FexAuthController.requestRegistrationCodeRequest(request: FexAuth.RegistrationCodeRequest) {
    val response = authApiService.signUpCode(
        AuthApiService.ScaffoldRequest(
            request.phone,
            request.reCaptcha
        )
    ).await()

    // Both tokens are saved only after await returns a reply.
    UserPrefHolder.apply {
        accessToken = response.token
        refreshToken = response.refreshToken
    }
}
