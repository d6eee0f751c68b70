package net.dravevio.android

import android.os.Looper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import net.dravevio.android.core.FexCore
import net.dravevio.android.core.auth.FexAuth
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.stub.backend.BackendServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The run command (README), not one of the tests: starts the app from its launcher under Robolectric, as a
 * user opens it, and prints the screen it reached. -Dfex.api.url points it at a back end that runs by hand
 * (else it starts the stand-in itself); -Dlaunch.user=login:password signs that user in first, through the
 * app's own sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {

    companion object {
        @BeforeClass @JvmStatic fun backend() {
            if (System.getProperty("fex.api.url") != null) return
            val server = BackendServer.start(0)
            System.setProperty("fex.api.url", server.url())
            System.getProperty("launch.user")?.split(":")?.let { server.createUser(it[0], it[1]) }
        }
    }

    @Test fun launch() {
        System.getProperty("launch.user")?.split(":")?.let { (login, password) ->
            // the sign-in hands its result to the main thread, so the main looper runs while it goes on
            val signIn = GlobalScope.async { FexCore.INSTANCE.auth.signIn(FexAuth.AuthRequest.BasicAuthRequest(login, password), false) }
            while (!signIn.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            runBlocking { signIn.await() }
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 15_000
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val next = shadowOf(splash).nextStartedActivity
        println("Back end: ${System.getProperty("fex.api.url")}")
        println("Reached: ${next?.component?.shortClassName ?: "no screen (still on SplashActivity)"}")
    }
}
