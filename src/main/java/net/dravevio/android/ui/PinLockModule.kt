/*
 * Supplies the FexPinLock to the Dagger graph. It initializes the lock from the context and
 * registers a fixed set of activity classes as excluded. If initialization returns null, it fails
 * the injection instead.
 */
package net.dravevio.android.ui

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import net.dravevio.android.ui.auth.GDPRActivity
import net.dravevio.android.ui.auth.StartActivity
import net.dravevio.android.ui.auth.login.LoginActivity
import net.dravevio.android.ui.auth.registration.RegistrationActivity
import net.dravevio.android.ui.auth.reset.ResetPasswordActivity
import net.dravevio.android.ui.settings.SecuritySettingsActivity
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.preview.ImagePreviewActivity
import net.dravevio.android.ui.storage.preview.VideoPreviewActivity
import net.dravevio.pinlock.FexPinLock

@Module
object PinLockModule {

    /**
     * Because of Singleton scope, init and the exclusion list run once per component rather than
     * on every injection; JvmStatic exposes the method as a static on the object.
     */
    @Singleton
    @Provides
    @JvmStatic
    fun getFexPinLock(context: Context): FexPinLock {
        val pinLock = FexPinLock.init(context)
        if (pinLock != null) {
            pinLock.addExcludedActivities(
                listOf(
                    VideoPreviewActivity::class.java,
                    ImagePreviewActivity::class.java,
                    LoginActivity::class.java,
                    GDPRActivity::class.java,
                    RegistrationActivity::class.java,
                    ResetPasswordActivity::class.java,
                    StartActivity::class.java,
                    SecuritySettingsActivity::class.java,
                    SplashActivity::class.java
                )
            )
            return pinLock
        }
        // This line is reached only when init returned null, and the exception propagates to
        // whatever requested the lock.
        throw IllegalArgumentException("Failed to initialize FexPinLock")
    }
}
