/*
 * Calls onSignIn on every observer the controller holds, in turn, and finishes each call before
 * starting the next.
 */
package net.dravevio.android.core.auth.internal

internal class HandleSignInObserversNotifier(
    private val controller: FexAuthController
) {
    suspend operator fun invoke() {
        for (observer in controller.observers) {
            observer.onSignIn()
        }
    }
}
