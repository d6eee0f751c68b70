/*
 * Requests a password-reset code for the phone and reCaptcha, suspending until the server answers
 * and ignoring its reply.
 */
package net.dravevio.android.core.auth.internal

import net.dravevio.android.core.auth.FexAuth

internal suspend fun FexAuthController.requestResetPasswordCodeRequest(request: FexAuth.RegistrationCodeRequest) {
    authApiService.requestResetPasswordCode(
        AuthApiService.ScaffoldRequest(
            request.phone,
            request.reCaptcha
        )
    ).await()
}
