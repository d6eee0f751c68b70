/*
 * Wires the UI layer into Dagger. It includes the pin lock bindings, binds the ViewModel factory
 * and AccountViewModel into the graph, and declares an injector for each activity. When an
 * activity needs more than the shared bindings, its injector names an extra feature module, which
 * is installed only in that activity's subcomponent. An activity that expects injection needs a
 * matching contribute method here.
 */
package net.dravevio.android.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap
import net.dravevio.android.audio.AudioPlayerActivity
import net.dravevio.android.common.di.ViewModelFactory
import net.dravevio.android.common.di.ViewModelKey
import net.dravevio.android.ui.auth.AuthUiModule
import net.dravevio.android.ui.auth.BaseAuthActivity
import net.dravevio.android.ui.auth.GDPRActivity
import net.dravevio.android.ui.auth.ProfileAuthorizationSettingsActivity
import net.dravevio.android.ui.auth.StartActivity
import net.dravevio.android.ui.auth.login.LoginActivity
import net.dravevio.android.ui.auth.registration.RegistrationActivity
import net.dravevio.android.ui.auth.reset.ResetPasswordActivity
import net.dravevio.android.ui.auth.reset.ResetPasswordUiModule
import net.dravevio.android.ui.base.AccountViewModel
import net.dravevio.android.ui.base.BaseInjectableActivity
import net.dravevio.android.ui.bin.BinActivity
import net.dravevio.android.ui.bin.BinExplorerUiModule
import net.dravevio.android.ui.loading.LoadingActivity
import net.dravevio.android.ui.loading.LoadingUiModule
import net.dravevio.android.ui.qr.QrCapturingActivity
import net.dravevio.android.ui.settings.AboutActivity
import net.dravevio.android.ui.settings.ProfileSettingsActivity
import net.dravevio.android.ui.settings.SecuritySettingsActivity
import net.dravevio.android.ui.settings.SettingsActivity
import net.dravevio.android.ui.share.QRCodeActivity
import net.dravevio.android.ui.share.ShareActivity
import net.dravevio.android.ui.share.SharePreviewActivity
import net.dravevio.android.ui.share.ShareUIModule
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.splash.SplashUiModule
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerUiModule
import net.dravevio.android.ui.storage.preview.FileInfoActivity
import net.dravevio.android.ui.storage.preview.ImagePreviewActivity
import net.dravevio.android.ui.storage.preview.VideoPreviewActivity
import net.dravevio.android.ui.storage.transfer.FolderSelectorActivity
import net.dravevio.android.ui.storage.transfer.FolderSelectorUIModule

/**
 * Including PinLockModule puts the FexPinLock provider in the same graph, so any component that
 * uses this module also gets the lock.
 */
@Module(includes = [PinLockModule::class])
abstract class UiModule {

    /**
     * With Binds, Dagger hands out the ViewModelFactory instance wherever a
     * ViewModelProvider.Factory is requested, without an extra provider method.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * IntoMap with ViewModelKey puts AccountViewModel into a multibound map under its class, and a
     * second binding with the same key would fail at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AccountViewModel::class)
    abstract fun bindMainViewModel(viewModel: AccountViewModel): ViewModel

    /**
     * Each ContributesAndroidInjector method makes Dagger generate a subcomponent for the returned
     * type, and a method with no modules gives that activity only the bindings of the parent
     * graph.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeBaseActivity(): BaseInjectableActivity

    /**
     * SplashUiModule's bindings exist only inside the splash activity's subcomponent.
     */
    @ContributesAndroidInjector(modules = [SplashUiModule::class])
    internal abstract fun contributeSplashActivity(): SplashActivity

    /**
     * LoadingUiModule's bindings are visible only to the LoadingActivity injector.
     */
    @ContributesAndroidInjector(modules = [LoadingUiModule::class])
    internal abstract fun contributeUploadingActivity(): LoadingActivity

    @ContributesAndroidInjector(modules = [StorageExplorerUiModule::class])
    internal abstract fun contributeStorageExplorerActivity(): StorageExplorerActivity

    @ContributesAndroidInjector(modules = [BinExplorerUiModule::class])
    internal abstract fun contributeBinActivity(): BinActivity


    /**
     * AuthUiModule is listed here and again for login, registration, profile authorization and
     * start, and each listing installs it in that activity's own subcomponent.
     */
    @ContributesAndroidInjector(modules = [AuthUiModule::class])
    internal abstract fun contributeBaseAuthActivity(): BaseAuthActivity

    /**
     * GDPRActivity gets only the parent-graph bindings, unlike most of the auth screens.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeGDPRActivity(): GDPRActivity

    @ContributesAndroidInjector(modules = [AuthUiModule::class])
    internal abstract fun contributeLoginActivity(): LoginActivity

    @ContributesAndroidInjector(modules = [AuthUiModule::class])
    internal abstract fun contributeRegistrationActivity(): RegistrationActivity

    /**
     * Password reset uses ResetPasswordUiModule instead of AuthUiModule.
     */
    @ContributesAndroidInjector(modules = [ResetPasswordUiModule::class])
    internal abstract fun contributeResetPasswordActivity(): ResetPasswordActivity

    /**
     * Security settings injects from the parent graph only, and PinLockModule also lists it among
     * the pin lock exclusions.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeSecuritySettingsActivity(): SecuritySettingsActivity

    @ContributesAndroidInjector(modules = [AuthUiModule::class])
    internal abstract fun contributeProfileAuthorizationSettingsActivity(): ProfileAuthorizationSettingsActivity

    @ContributesAndroidInjector(modules = [AuthUiModule::class])
    internal abstract fun contributeStartActivity(): StartActivity

    @ContributesAndroidInjector
    internal abstract fun contributeQRCodeActivity(): QRCodeActivity

    @ContributesAndroidInjector
    internal abstract fun contributeQrCapturingActivity(): QrCapturingActivity

    @ContributesAndroidInjector
    internal abstract fun contributeFileInfoActivity(): FileInfoActivity

    /**
     * FolderSelectorActivity, which PendingUploadAction's Intent targets, receives the
     * FolderSelectorUIModule bindings.
     */
    @ContributesAndroidInjector(modules = [FolderSelectorUIModule::class])
    internal abstract fun contributeFolderSelectorActivity(): FolderSelectorActivity

    @ContributesAndroidInjector
    internal abstract fun contributeShareActivity(): ShareActivity

    /**
     * SharePreviewActivity installs ShareUIModule, while ShareActivity above relies on the parent
     * graph alone.
     */
    @ContributesAndroidInjector(modules = [ShareUIModule::class])
    internal abstract fun contributeSharePreviewActivity(): SharePreviewActivity

    @ContributesAndroidInjector
    internal abstract fun contributeImagePreviewActivity(): ImagePreviewActivity

    @ContributesAndroidInjector
    internal abstract fun contributeVideoPreviewActivity(): VideoPreviewActivity

    /**
     * AudioPlayerActivity sits in the audio package but is injected through this UI module like
     * the rest.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeAudioPlayerActivity(): AudioPlayerActivity

    /**
     * Dagger keys each injector by the returned activity class, so method names here mean nothing
     * to the graph, and two methods returning the same class would clash.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeProfileActivity(): SettingsActivity

    @ContributesAndroidInjector
    internal abstract fun contributeProfileProfileSettingsActivity(): ProfileSettingsActivity

    /**
     * An activity that requests injection without an entry here finds no injector factory, and it
     * fails when injection is attempted.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeAboutActivity(): AboutActivity

}
