/*
 * Sets up the application process at startup and reacts to account sign-in and sign-out. onCreate
 * runs Dagger injection, plants the injected log tree, creates the core and storage singletons
 * (storage is handed the core, so the core must exist first), hooks the PIN lock, support, VK,
 * download notifications, audio player and uploader. As the account observer, a sign-in loads
 * account info off the main thread and logs the profile id into FirestorageService. A sign-out
 * disables the PIN, stops audio, signs out of social login and opens the start screen.
 */
package net.dravevio.android

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import com.vk.sdk.VKSdk
import dagger.android.DaggerApplication
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.dravevio.android.audio.FexAudioPlayer
import net.dravevio.android.common.di.AppComponent
import net.dravevio.android.common.di.DaggerAppComponent
import net.dravevio.android.common.di.applyAutoInjector
import net.dravevio.android.core.FexAccount
import net.dravevio.android.core.FexCore
import net.dravevio.android.firebase.FirestorageService
import net.dravevio.android.notification.downalod.DownloadNotificationController
import net.dravevio.android.storage.FexStorage
import net.dravevio.android.support.ZendeskHelper
import net.dravevio.android.ui.auth.SocialLoginFacade
import net.dravevio.android.ui.base.startIntent
import net.dravevio.android.upload.Uploader
import net.dravevio.pinlock.FexPinLock
import net.dravevio.pinlock.FexPinLockCallback
import timber.log.Timber

class FexApp : DaggerApplication(), FexPinLockCallback, FexAccount.FexAccountObserver {

    init {
        // Builds the component once at construction; the result is not kept
        DaggerAppComponent.builder().application(this).build()
    }

    @Inject lateinit var fexPinLock: FexPinLock
    @Inject lateinit var logTree: Timber.Tree
    @Inject lateinit var socialLoginFacade: SocialLoginFacade

    private lateinit var downloadNotificationController: DownloadNotificationController

    override fun applicationInjector(): AppComponent {
        return DaggerAppComponent
                .builder()
                .application(this)
                .build()
    }

    override fun onCreate() {
        // Must come first: DaggerApplication injects fexPinLock, logTree and socialLoginFacade
        // here, and the steps below read them.
        super.onCreate()

        // Set before anything else runs, because reading the lateinit instance earlier throws.
        instance = this
        applyAutoInjector(this)

        Timber.plant(logTree)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // getInstance creates the core singleton, so FexCore.INSTANCE on the next line is already
        // set.
        FexCore.getInstance(this)
        FexCore.INSTANCE.account.registerObserver(this)
        FexStorage.getInstance(FexCore.getInstance(this))

        fexPinLock.registerFexPinLockCallback(this)

        ZendeskHelper.initZendesk(this)

        // Any VK startup failure is swallowed so the remaining setup still runs.
        try {
            VKSdk.initialize(this)
        } catch (e: Throwable) {
            // do nothing
        }

        downloadNotificationController = DownloadNotificationController(this)
        // Only valid after FexStorage is created above, since its downloader is read from
        // FexStorage.INSTANCE.
        FexStorage.INSTANCE.downloader.registerObserver(downloadNotificationController)

        FexAudioPlayer.init(this)

        Uploader.getInstance(this)
    }

    override fun onPinCheckFailure() {
        // The account is signed out (tokens dropped); onSignOut then shows the start screen.
        GlobalScope.launch { FexCore.INSTANCE.account.signOut() }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate so classes in secondary dex files are loadable during startup.
        MultiDex.install(this)
    }

    fun signOutUser() {
        socialLoginFacade.signOut()
        startActivity(startIntent())
    }

    override fun onSignIn() {
        GlobalScope.launch {
            try {
                // Loading account info runs on the Default dispatcher; any failure, or a missing
                // profile or id, simply skips the Firestorage login.
                val info = withContext(Dispatchers.Default) {
                    FexCore.INSTANCE.account.loadAccountInfo()
                }
                info.profile?.id?.let {
                    FirestorageService.loginUser(it)
                }
            } catch (e: Throwable) {
                // do nothing
            }
        }
    }

    override fun onSignOut() {
        // A sign-out (also after a failed PIN check) clears the PIN and stops playback before
        // returning to the start screen.
        fexPinLock.disablePinCode()
        FexAudioPlayer.controls.stop()
        signOutUser()
    }

    companion object {
        lateinit var instance: FexApp
    }
}
