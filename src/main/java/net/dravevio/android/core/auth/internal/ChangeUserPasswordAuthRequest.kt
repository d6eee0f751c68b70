/*
 * Sends the old and new passwords in one request to the API service and awaits its result.
 */
package net.dravevio.android.core.auth.internal

internal class ChangeUserPasswordAuthRequest(
    private val controller: FexAuthController,
    private val oldPassword: String?,
    private val newPassword: String
) {
    suspend operator fun invoke() = controller.authApiService.changePassword(
        AuthApiService.ChangePasswordRequest(
            oldPassword,
            newPassword
        )
    ).await()
}
