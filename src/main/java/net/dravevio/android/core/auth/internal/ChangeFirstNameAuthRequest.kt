/*
 * Wraps a first-name change in a profile settings request and suspends until the API call
 * completes.
 */
package net.dravevio.android.core.auth.internal

internal class ChangeFirstNameAuthRequest(
    private val controller: FexAuthController,
    private val firstName: String
) {
    suspend operator fun invoke() = controller.authApiService.saveSettings(
        AuthApiService.ChangeProfileSettingsRequest(firstName)
    ).await()
}
