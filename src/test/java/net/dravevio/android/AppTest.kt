package net.dravevio.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import net.dravevio.stub.backend.BackendServer
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Base of the tests: the stand-in back end runs once per test JVM and the app's API setting
 * points at it before FexApp starts. Each test class runs in a JVM of its own (the app keeps its
 * singletons for the life of the process), so each class holds one test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        val server: BackendServer by lazy {
            BackendServer.start(0).also { System.setProperty("fex.api.url", it.url()) }
        }

        @BeforeClass @JvmStatic fun startBackend() {
            server
        }
    }

    val app: FexApp get() = RuntimeEnvironment.getApplication() as FexApp

    /** Runs the main looper until [done] holds, letting background work (network, coroutines) go on. */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Stores the tokens of [who], signed in at the back end, as the app keeps them after a sign-in. */
    fun signedIn(who: String) {
        val tokens = server.signIn(who)
        app.getSharedPreferences("user_preference_id", Context.MODE_PRIVATE).edit()
            .putString("access_token", tokens[0]).putString("refresh_token", tokens[1])
            .putString("user_login", tokens[2]).commit()
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup()

    /** The next activity that [from] (or the app) started, waiting for it. */
    fun nextStarted(from: Activity? = null): Intent {
        var next: Intent? = null
        waitUntil("an activity to start") {
            next = if (from != null) shadowOf(from).nextStartedActivity else shadowOf(app).nextStartedActivity
            next != null
        }
        return next!!
    }

    /** Opens the activity that [intent] names, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> follow(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun assertShows(activity: Activity, vararg text: String, timeoutMs: Long = 10_000) {
        waitUntil("${text.toList()} on ${activity.javaClass.simpleName}", timeoutMs) {
            val shown = texts(activity.window.decorView)
            text.all { t -> shown.any { it.contains(t) } }
        }
        assertTrue(true)
    }
}
