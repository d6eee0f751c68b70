package net.dravevio.android.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.dravevio.android.AppTest
import net.dravevio.android.core.FexCore
import net.dravevio.android.firebase.FexFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** New tokens reach the messaging service's user or anonymous document; incoming messages are taken. */
class PushServiceTest : AppTest() {

    @Test fun newTokensAndMessages() {
        val id = server.createUser("sam", "secret123")
        signedIn("sam")
        val service = Robolectric.buildService(FexFirebaseMessagingService::class.java).create().get()

        // Signed in: a new token goes under users/<id>, and the next one replaces it there.
        service.onNewToken("token-1")
        waitUntil("token-1 under users/$id") { tokensOf("$id") == listOf("token-1") }
        service.onNewToken("token-2")
        waitUntil("token-2 replacing token-1") { tokensOf("$id") == listOf("token-2") }
        // The same token again changes nothing.
        service.onNewToken("token-2")
        waitUntil { true }
        assertEquals(listOf("token-2"), tokensOf("$id"))

        // Signed out: the next token goes under anonymous.
        val signOut = GlobalScope.launch { FexCore.INSTANCE.account.signOut() }
        waitUntil("the sign-out") { signOut.isCompleted }
        service.onNewToken("token-3")
        waitUntil("token-3 under anonymous") { tokensOf("anonymous") == listOf("token-3") }

        // A data message handed over as FCM does: taken by onMessageReceived, which only logs it at debug
        // level (kept out of the crash log); no notification is shown.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "gcm")
            .putExtra("google.message_id", "m-1").putExtra("title", "hello"))
        waitUntil { true }
        assertTrue(FirebaseCrashlytics.LOG.none { it.contains("hello") })
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }
}
