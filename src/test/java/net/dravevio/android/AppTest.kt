package net.dravevio.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.solrivo.fex_android.R
import net.dravevio.android.ui.auth.login.LoginActivity
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import org.robolectric.RuntimeEnvironment
import net.dravevio.stub.backend.BackendServer
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo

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

    /** The next started activity of class [cls], passing over others (a trial account also opens the tariffs page). */
    fun started(from: Activity?, cls: Class<*>): Intent {
        while (true) nextStarted(from).let { if (it.component?.className == cls.name) return it }
    }

    /** Opens the activity that [intent] names, as the system would, keeping its controller (for pause and resume). */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()

    /** Opens the activity that [intent] names, as the system would. */
    fun <T : Activity> follow(intent: Intent): T = open<T>(intent).get()

    /** From the launcher: the explorer, passing over other pages the start opens. */
    fun openExplorer(): ActivityController<StorageExplorerActivity> =
        open(started(start(SplashActivity::class.java).get(), StorageExplorerActivity::class.java))

    /** Makes [type] (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE) the connected active network; null: none. */
    fun network(type: Int?) {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(type?.let {
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
        })
    }

    /** [root] and every view below it, depth first. */
    fun allViews(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { allViews(root.getChildAt(it)) } else listOf(root)

    private fun rowsOf(activity: Activity, name: String) = allViews(activity.window.decorView).filter {
        (it.id == R.id.list_item_container || it.id == R.id.card_item_container) && it.isShown &&
            texts(it).joinToString("|").contains(name)
    }

    /** The shown list row or grid card that shows [name], once there. */
    fun row(activity: Activity, name: String): View {
        waitUntil("a row of $name") { rowsOf(activity, name).isNotEmpty() }
        return rowsOf(activity, name).first()
    }

    /** Waits until no shown row or card shows [name]. */
    fun rowGone(activity: Activity, name: String) = waitUntil("$name to leave the list") { rowsOf(activity, name).isEmpty() }

    /** The dialog fragment shown under [tag], once its view is made. */
    fun dialog(activity: FragmentActivity, tag: String): DialogFragment {
        var found: DialogFragment? = null
        waitUntil("dialog $tag") {
            found = activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment
            found?.view != null
        }
        return found!!
    }

    /** Clicks the view [id] under [root] and lets the main looper run. */
    fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        waitUntil { true }
    }

    /** Clicks the view [id] of [dialog]. */
    fun click(dialog: DialogFragment, id: Int) = click(dialog.view!!, id)

    /** Taps the nearest clickable view around the shown text [text] (under [root]), once it shows. */
    fun tapText(activity: Activity, text: String, root: () -> View = { activity.window.decorView }) {
        var target: View? = null
        waitUntil("'$text' to tap") {
            target = allViews(root()).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
            while (target != null && !target!!.hasOnClickListeners()) target = target!!.parent as? View
            target != null
        }
        target!!.performClick()
        waitUntil { true }
    }

    /** From [startScreen], the login screen with [login] (when given) and [password] typed in. */
    fun loginScreen(startScreen: Activity, login: String?, password: String): LoginActivity {
        tapText(startScreen, startScreen.getString(R.string.binding_sign_in))
        return follow<LoginActivity>(nextStarted(startScreen)).also {
            if (login != null) it.binding.loginTextInputEditText.setText(login)
            it.binding.passwordTextInputEditText.setText(password)
        }
    }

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
