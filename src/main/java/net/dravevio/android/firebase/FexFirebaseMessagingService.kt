/*
 * Handles Firebase Cloud Messaging callbacks: it logs each incoming message's data payload and
 * records every newly issued token in Firestore. The token is stored under the signed-in account's
 * profile, or anonymously when the account call throws FexUnauthorizedException. That save runs in
 * a coroutine on Dispatchers.Default under this service's own job, which onDestroy cancels.
 */
package net.dravevio.android.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.dravevio.android.core.FexCore
import net.dravevio.android.core.FexUnauthorizedException
import timber.log.Timber

class FexFirebaseMessagingService : FirebaseMessagingService(), CoroutineScope {

    /**
     * A SupervisorJob keeps one failed child from cancelling the scope, and cancelling it in
     * onDestroy stops any unfinished token save.
     */
    private var job: Job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.d("Message received with payload: ${message.data}")
        super.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        Timber.d("New FCM Token generated: $token")
        launch {
            try {
                val profile = FexCore.INSTANCE.account.loadAccountInfo().profile
                // A null profile writes nothing, and the token is not stored anywhere.
                if (profile != null) {
                    // With checkOldToken true, nothing is written when the token equals the last
                    // saved one.
                    FirestorageService.saveTokenToFirestore(token, profile.id, true)
                }
            } catch (e: FexUnauthorizedException) {
                // An unauthorized account stores the token in the anonymous document, while other
                // throwables are swallowed.
                FirestorageService.saveTokenToFirestore(token, null, true)
            } catch (e: Throwable) {
                // other load failures are ignored
            }
        }
        super.onNewToken(token)
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }
}
