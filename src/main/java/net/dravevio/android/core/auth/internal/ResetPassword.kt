/*
 * Resets the password from phone, received code and new password, suspending until the server
 * answers.
 */
package net.dravevio.android.core.auth.internal

internal suspend fun FexAuthController.resetPasswordRequest(
    userPhone: String,
    phoneCode: String,
    password: String
) {
    authApiService.resetPassword(
        AuthApiService.RecoverPasswordRequest(
            userPhone,
            phoneCode,
            password
        )
    ).await()
}
