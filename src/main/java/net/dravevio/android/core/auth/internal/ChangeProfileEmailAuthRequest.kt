/*
 * Submits a new profile email through the controller's API service and suspends until the awaited
 * result arrives.
 */
package net.dravevio.android.core.auth.internal

internal class ChangeProfileEmailAuthRequest(
    private val controller: FexAuthController,
    private val email: String
) {
    suspend operator fun invoke() = controller.authApiService.changeEmail(
        AuthApiService.ChangeProfileEmailRequestval(email)
    ).await()
}
