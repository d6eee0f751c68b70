/*
 * Builds the application's object graph and hands out its shared services. A Builder takes the
 * application object and an optional logger module, then constructs this component. The component
 * fills the application's five dispatching injectors and three service fields, and the activity
 * injector holds a map from 25 activity classes to providers of per-activity builders. Each
 * builder, seeded with one activity, yields an inner subcomponent that reads the same cached pin
 * lock and social login providers from this outer instance. Screens that host fragments also carry
 * their own fragment builder map, and each screen rebuilds its view-model factory from a
 * class-to-provider map on every request.
 */
package net.dravevio.android.common.di;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import net.dravevio.android.FexApp;
import net.dravevio.android.FexAppGlideModule;
import net.dravevio.android.FexApp_MembersInjector;
import net.dravevio.android.audio.AudioPlayerActivity;
import net.dravevio.android.ui.PinLockModule_GetFexPinLockFactory;
import net.dravevio.android.ui.UiModule_ContributeAboutActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeAudioPlayerActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeBaseActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeBaseAuthActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeBinActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeFileInfoActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeFolderSelectorActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeGDPRActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeImagePreviewActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeLoginActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeProfileActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeProfileAuthorizationSettingsActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeProfileProfileSettingsActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeQRCodeActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeQrCapturingActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeRegistrationActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeResetPasswordActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeSecuritySettingsActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeShareActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeSharePreviewActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeSplashActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeStartActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeStorageExplorerActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeUploadingActivity$app_release;
import net.dravevio.android.ui.UiModule_ContributeVideoPreviewActivity$app_release;
import net.dravevio.android.ui.auth.AuthUiModule_ContributeRegistrationBeginFragment$app_release;
import net.dravevio.android.ui.auth.AuthUiModule_ContributeRegistrationEndFragment$app_release;
import net.dravevio.android.ui.auth.AuthViewModel;
import net.dravevio.android.ui.auth.AuthViewModel_Factory;
import net.dravevio.android.ui.auth.BaseAuthActivity;
import net.dravevio.android.ui.auth.BaseAuthActivity_MembersInjector;
import net.dravevio.android.ui.auth.GDPRActivity;
import net.dravevio.android.ui.auth.ProfileAuthorizationSettingsActivity;
import net.dravevio.android.ui.auth.ProfileAuthorizationSettingsActivity_MembersInjector;
import net.dravevio.android.ui.auth.SocialLoginFacade;
import net.dravevio.android.ui.auth.SocialLoginFacade_Factory;
import net.dravevio.android.ui.auth.StartActivity;
import net.dravevio.android.ui.auth.login.LoginActivity;
import net.dravevio.android.ui.auth.registration.RegistrationActivity;
import net.dravevio.android.ui.auth.registration.RegistrationBeginFragment;
import net.dravevio.android.ui.auth.registration.RegistrationBeginFragment_MembersInjector;
import net.dravevio.android.ui.auth.registration.RegistrationEndFragment;
import net.dravevio.android.ui.auth.registration.RegistrationEndFragment_MembersInjector;
import net.dravevio.android.ui.auth.reset.ResetPasswordActivity;
import net.dravevio.android.ui.auth.reset.ResetPasswordActivity_MembersInjector;
import net.dravevio.android.ui.auth.reset.ResetPasswordBeginFragment;
import net.dravevio.android.ui.auth.reset.ResetPasswordBeginFragment_MembersInjector;
import net.dravevio.android.ui.auth.reset.ResetPasswordEndFragment;
import net.dravevio.android.ui.auth.reset.ResetPasswordEndFragment_MembersInjector;
import net.dravevio.android.ui.auth.reset.ResetPasswordUiModule_ContributeResetPasswordBeginFragment$app_release;
import net.dravevio.android.ui.auth.reset.ResetPasswordUiModule_ContributeResetPasswordEndFragment$app_release;
import net.dravevio.android.ui.auth.reset.ResetPasswordViewModel;
import net.dravevio.android.ui.auth.reset.ResetPasswordViewModel_Factory;
import net.dravevio.android.ui.base.AccountViewModel;
import net.dravevio.android.ui.base.AccountViewModel_Factory;
import net.dravevio.android.ui.base.BaseInjectableActivity;
import net.dravevio.android.ui.base.BaseInjectableActivity_MembersInjector;
import net.dravevio.android.ui.bin.BinActivity;
import net.dravevio.android.ui.bin.BinActivity_MembersInjector;
import net.dravevio.android.ui.bin.BinExplorerViewModel;
import net.dravevio.android.ui.bin.BinExplorerViewModel_Factory;
import net.dravevio.android.ui.loading.LoadingActivity;
import net.dravevio.android.ui.loading.LoadingActivity_MembersInjector;
import net.dravevio.android.ui.loading.LoadingViewModel;
import net.dravevio.android.ui.loading.LoadingViewModel_Factory;
import net.dravevio.android.ui.qr.QrCapturingActivity;
import net.dravevio.android.ui.settings.AboutActivity;
import net.dravevio.android.ui.settings.ProfileSettingsActivity;
import net.dravevio.android.ui.settings.ProfileSettingsActivity_MembersInjector;
import net.dravevio.android.ui.settings.SecuritySettingsActivity;
import net.dravevio.android.ui.settings.SettingsActivity;
import net.dravevio.android.ui.settings.SettingsActivity_MembersInjector;
import net.dravevio.android.ui.share.QRCodeActivity;
import net.dravevio.android.ui.share.ShareActivity;
import net.dravevio.android.ui.share.SharePreviewActivity;
import net.dravevio.android.ui.share.SharePreviewActivity_MembersInjector;
import net.dravevio.android.ui.share.SharePreviewViewModel;
import net.dravevio.android.ui.share.SharePreviewViewModel_Factory;
import net.dravevio.android.ui.share.ShareUIModule_ContributeFilesListFragment$app_release;
import net.dravevio.android.ui.share.ShareUIModule_ContributeFolderExplorerFragment$app_release;
import net.dravevio.android.ui.splash.SplashActivity;
import net.dravevio.android.ui.splash.SplashActivity_MembersInjector;
import net.dravevio.android.ui.splash.SplashViewModel;
import net.dravevio.android.ui.splash.SplashViewModel_Factory;
import net.dravevio.android.ui.storage.explorer.FilesLayoutTypeViewModel;
import net.dravevio.android.ui.storage.explorer.FilesLayoutTypeViewModel_Factory;
import net.dravevio.android.ui.storage.explorer.FilesListFragment;
import net.dravevio.android.ui.storage.explorer.FilesListFragment_MembersInjector;
import net.dravevio.android.ui.storage.explorer.FolderExplorerFragment;
import net.dravevio.android.ui.storage.explorer.FolderExplorerFragment_MembersInjector;
import net.dravevio.android.ui.storage.explorer.FolderExplorerViewModel;
import net.dravevio.android.ui.storage.explorer.FolderExplorerViewModel_Factory;
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity;
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity_MembersInjector;
import net.dravevio.android.ui.storage.explorer.StorageExplorerUiModule_ContributeFilesExplorerFragment$app_release;
import net.dravevio.android.ui.storage.explorer.StorageExplorerUiModule_ContributeFilesListFragment$app_release;
import net.dravevio.android.ui.storage.explorer.StorageExplorerViewModel;
import net.dravevio.android.ui.storage.explorer.StorageExplorerViewModel_Factory;
import net.dravevio.android.ui.storage.preview.FileInfoActivity;
import net.dravevio.android.ui.storage.preview.ImagePreviewActivity;
import net.dravevio.android.ui.storage.preview.VideoPreviewActivity;
import net.dravevio.android.ui.storage.transfer.FolderSelectorActivity;
import net.dravevio.android.ui.storage.transfer.FolderSelectorActivityViewModel;
import net.dravevio.android.ui.storage.transfer.FolderSelectorActivityViewModel_Factory;
import net.dravevio.android.ui.storage.transfer.FolderSelectorActivity_MembersInjector;
import net.dravevio.android.ui.storage.transfer.FolderSelectorFragmentViewModel;
import net.dravevio.android.ui.storage.transfer.FolderSelectorFragmentViewModel_Factory;
import net.dravevio.android.ui.storage.transfer.FolderSelectorUIModule_ContributeTransferFolderSelectorFragment$app_release;
import net.dravevio.android.ui.storage.transfer.TransferFolderSelectorFragment;
import net.dravevio.android.ui.storage.transfer.TransferFolderSelectorFragment_MembersInjector;
import net.dravevio.pinlock.FexPinLock;

import timber.log.Timber;

/**
 * Root component that owns the application-wide cached providers and the activity-to-builder
 * wiring. Every field is assigned only inside initialize, which the single private constructor
 * calls, so an instance is fully wired before Builder.build returns it. Activity subcomponents are
 * non-static inner classes, which is how they reach getFexPinLockProvider and
 * socialLoginFacadeProvider without receiving them as arguments.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Returns a fresh builder on each get and is stored in the activity map under
   * BaseInjectableActivity.class. Like the other 24 builder-provider fields, it is not wrapped in
   * DoubleCheck, so no builder, and therefore no seeded activity, is ever shared between two
   * injections.
   */
  private Provider<UiModule_ContributeBaseActivity$app_release.BaseInjectableActivitySubcomponent.Builder>
      baseInjectableActivitySubcomponentBuilderProvider;

  /**
   * Registered under BaseAuthActivity.class; the subcomponent it leads to also injects the social
   * login facade and a two-entry view-model factory.
   */
  private Provider<UiModule_ContributeBaseAuthActivity$app_release.BaseAuthActivitySubcomponent.Builder>
      baseAuthActivitySubcomponentBuilderProvider;

  /**
   * Registered under StartActivity.class; its subcomponent injects the same base-auth fields as
   * BaseAuthActivity plus a registration fragment map.
   */
  private Provider<UiModule_ContributeStartActivity$app_release.StartActivitySubcomponent.Builder>
      startActivitySubcomponentBuilderProvider;

  /**
   * Registered under LoginActivity.class; its subcomponent follows the same base-auth injection
   * path as StartActivity.
   */
  private Provider<UiModule_ContributeLoginActivity$app_release.LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  /**
   * Registered under RegistrationActivity.class; its subcomponent binds both registration
   * fragments with the auth view-model map.
   */
  private Provider<UiModule_ContributeRegistrationActivity$app_release.RegistrationActivitySubcomponent.Builder>
      registrationActivitySubcomponentBuilderProvider;

  /**
   * Registered under ProfileAuthorizationSettingsActivity.class; its subcomponent injects the
   * view-model factory through that activity's own members injector and sets no social login
   * facade.
   */
  private Provider<UiModule_ContributeProfileAuthorizationSettingsActivity$app_release.ProfileAuthorizationSettingsActivitySubcomponent.Builder>
      profileAuthorizationSettingsActivitySubcomponentBuilderProvider;

  /**
   * Registered under ResetPasswordActivity.class; its subcomponent binds the two reset-password
   * fragments.
   */
  private Provider<UiModule_ContributeResetPasswordActivity$app_release.ResetPasswordActivitySubcomponent.Builder>
      resetPasswordActivitySubcomponentBuilderProvider;

  /**
   * Registered under StorageExplorerActivity.class; its subcomponent has the largest view-model
   * map here, with four entries.
   */
  private Provider<UiModule_ContributeStorageExplorerActivity$app_release.StorageExplorerActivitySubcomponent.Builder>
      storageExplorerActivitySubcomponentBuilderProvider;

  /**
   * Registered under ImagePreviewActivity.class; its subcomponent sets only the pin lock and an
   * empty fragment injector.
   */
  private Provider<UiModule_ContributeImagePreviewActivity$app_release.ImagePreviewActivitySubcomponent.Builder>
      imagePreviewActivitySubcomponentBuilderProvider;

  /**
   * Registered under FolderSelectorActivity.class; its subcomponent binds a single fragment type.
   */
  private Provider<UiModule_ContributeFolderSelectorActivity$app_release.FolderSelectorActivitySubcomponent.Builder>
      folderSelectorActivitySubcomponentBuilderProvider;

  /**
   * The builder type comes from UiModule_ContributeProfileActivity$app_release, yet the map entry
   * that uses it is keyed by SettingsActivity.class; keep that pairing when changing either side.
   */
  private Provider<UiModule_ContributeProfileActivity$app_release.SettingsActivitySubcomponent.Builder>
      settingsActivitySubcomponentBuilderProvider;

  /**
   * Registered under SplashActivity.class; its subcomponent adds SplashViewModel to the account
   * view model.
   */
  private Provider<UiModule_ContributeSplashActivity$app_release.SplashActivitySubcomponent.Builder>
      splashActivitySubcomponentBuilderProvider;

  /**
   * Registered under SecuritySettingsActivity.class; its subcomponent injects no view-model
   * factory.
   */
  private Provider<UiModule_ContributeSecuritySettingsActivity$app_release.SecuritySettingsActivitySubcomponent.Builder>
      securitySettingsActivitySubcomponentBuilderProvider;

  /**
   * Registered under ProfileSettingsActivity.class; the view-model factory its subcomponent
   * injects comes from the outer component's one-entry map.
   */
  private Provider<UiModule_ContributeProfileProfileSettingsActivity$app_release.ProfileSettingsActivitySubcomponent.Builder>
      profileSettingsActivitySubcomponentBuilderProvider;

  /**
   * Registered under GDPRActivity.class; its subcomponent sets only the pin lock and an empty
   * fragment injector.
   */
  private Provider<UiModule_ContributeGDPRActivity$app_release.GDPRActivitySubcomponent.Builder>
      gDPRActivitySubcomponentBuilderProvider;

  /**
   * Registered under VideoPreviewActivity.class; its subcomponent sets only the pin lock and an
   * empty fragment injector.
   */
  private Provider<UiModule_ContributeVideoPreviewActivity$app_release.VideoPreviewActivitySubcomponent.Builder>
      videoPreviewActivitySubcomponentBuilderProvider;

  /**
   * Registered under AudioPlayerActivity.class, the only activity imported from the audio package;
   * its subcomponent sets only the two base fields.
   */
  private Provider<UiModule_ContributeAudioPlayerActivity$app_release.AudioPlayerActivitySubcomponent.Builder>
      audioPlayerActivitySubcomponentBuilderProvider;

  /**
   * Registered under AboutActivity.class; its subcomponent sets only the two base fields.
   */
  private Provider<UiModule_ContributeAboutActivity$app_release.AboutActivitySubcomponent.Builder>
      aboutActivitySubcomponentBuilderProvider;

  /**
   * Registered under QrCapturingActivity.class; this is a different map key from
   * QRCodeActivity.class below, despite the similar names.
   */
  private Provider<UiModule_ContributeQrCapturingActivity$app_release.QrCapturingActivitySubcomponent.Builder>
      qrCapturingActivitySubcomponentBuilderProvider;

  /**
   * Registered under FileInfoActivity.class; its subcomponent sets only the two base fields.
   */
  private Provider<UiModule_ContributeFileInfoActivity$app_release.FileInfoActivitySubcomponent.Builder>
      fileInfoActivitySubcomponentBuilderProvider;

  /**
   * Registered under ShareActivity.class; its subcomponent sets only the two base fields and no
   * view-model factory.
   */
  private Provider<UiModule_ContributeShareActivity$app_release.ShareActivitySubcomponent.Builder>
      shareActivitySubcomponentBuilderProvider;

  /**
   * Registered under QRCodeActivity.class; its subcomponent sets only the two base fields.
   */
  private Provider<UiModule_ContributeQRCodeActivity$app_release.QRCodeActivitySubcomponent.Builder>
      qRCodeActivitySubcomponentBuilderProvider;

  /**
   * Registered under BinActivity.class; its subcomponent injects a three-entry view-model factory
   * but binds no fragments.
   */
  private Provider<UiModule_ContributeBinActivity$app_release.BinActivitySubcomponent.Builder>
      binActivitySubcomponentBuilderProvider;

  /**
   * Registered under SharePreviewActivity.class; its subcomponent binds FilesListFragment and
   * FolderExplorerFragment with its own view-model set.
   */
  private Provider<UiModule_ContributeSharePreviewActivity$app_release.SharePreviewActivitySubcomponent.Builder>
      sharePreviewActivitySubcomponentBuilderProvider;

  /**
   * The builder type comes from UiModule_ContributeUploadingActivity$app_release, while its map
   * key is LoadingActivity.class.
   */
  private Provider<UiModule_ContributeUploadingActivity$app_release.LoadingActivitySubcomponent.Builder>
      loadingActivitySubcomponentBuilderProvider;

  /**
   * Cached provider of the Timber tree that is set on the application. DoubleCheck makes every get
   * after the first return the same tree.
   */
  private Provider<Timber.Tree> provideCrashlyticsLogProvider;

  /**
   * Wraps the FexApp passed to the Builder; each get returns that same object. It is the input
   * from which the cached Context is derived.
   */
  private Provider<FexApp> applicationProvider;

  /**
   * Cached Context built from applicationProvider. It is the only dependency passed to the social
   * login facade and pin lock factories, so both share one Context instance.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Cached social login facade. The same instance goes to FexApp and to the BaseAuth, Start, Login
   * and Registration activities.
   */
  private Provider<SocialLoginFacade> socialLoginFacadeProvider;

  /**
   * Cached pin lock. Every one of the 25 activity subcomponents injects it, as does FexApp, so all
   * of them observe the same pin lock state.
   */
  private Provider<FexPinLock> getFexPinLockProvider;

  /**
   * Private so that the only way in is Builder.build, which has already checked that an
   * application was supplied. All wiring is delegated to initialize.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers; returns an empty Builder that must receive an application before
   * build succeeds.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds the activity-class-to-builder-provider map on every call; nothing caches it. The raw
   * Provider casts let providers typed with concrete builder types fill values declared as
   * Provider<AndroidInjector.Factory<? extends Activity>>; they are unchecked and rely on each
   * subcomponent builder being such a factory.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // Guava's ImmutableMap builder rejects a repeated key with IllegalArgumentException when build
    // runs, so registering one activity class twice fails while the application is being injected,
    // not when that activity opens. The expected size of 25 matches the 25 put calls here but is
    // only a sizing hint, so adding an entry without updating it still works.
    return ImmutableMap
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            builderWithExpectedSize(25)
        .put(BaseInjectableActivity.class, ((Provider) baseInjectableActivitySubcomponentBuilderProvider))
        .put(BaseAuthActivity.class, ((Provider) baseAuthActivitySubcomponentBuilderProvider))
        .put(StartActivity.class, ((Provider) startActivitySubcomponentBuilderProvider))
        .put(LoginActivity.class, ((Provider) loginActivitySubcomponentBuilderProvider))
        .put(RegistrationActivity.class, ((Provider) registrationActivitySubcomponentBuilderProvider))
        .put(
            ProfileAuthorizationSettingsActivity.class,
            ((Provider) profileAuthorizationSettingsActivitySubcomponentBuilderProvider))
        .put(
            ResetPasswordActivity.class, ((Provider) resetPasswordActivitySubcomponentBuilderProvider))
        .put(
            StorageExplorerActivity.class,
            ((Provider) storageExplorerActivitySubcomponentBuilderProvider))
        .put(ImagePreviewActivity.class, ((Provider) imagePreviewActivitySubcomponentBuilderProvider))
        .put(
            FolderSelectorActivity.class,
            ((Provider) folderSelectorActivitySubcomponentBuilderProvider))
        .put(SettingsActivity.class, ((Provider) settingsActivitySubcomponentBuilderProvider))
        .put(SplashActivity.class, ((Provider) splashActivitySubcomponentBuilderProvider))
        .put(
            SecuritySettingsActivity.class,
            ((Provider) securitySettingsActivitySubcomponentBuilderProvider))
        .put(
            ProfileSettingsActivity.class,
            ((Provider) profileSettingsActivitySubcomponentBuilderProvider))
        .put(GDPRActivity.class, ((Provider) gDPRActivitySubcomponentBuilderProvider))
        .put(
            VideoPreviewActivity.class,
            ((Provider) videoPreviewActivitySubcomponentBuilderProvider))
        .put(
            AudioPlayerActivity.class,
            ((Provider) audioPlayerActivitySubcomponentBuilderProvider))
        .put(AboutActivity.class, ((Provider) aboutActivitySubcomponentBuilderProvider))
        .put(
            QrCapturingActivity.class, ((Provider) qrCapturingActivitySubcomponentBuilderProvider))
        .put(FileInfoActivity.class, ((Provider) fileInfoActivitySubcomponentBuilderProvider))
        .put(ShareActivity.class, ((Provider) shareActivitySubcomponentBuilderProvider))
        .put(QRCodeActivity.class, ((Provider) qRCodeActivitySubcomponentBuilderProvider))
        .put(BinActivity.class, ((Provider) binActivitySubcomponentBuilderProvider))
        .put(
            SharePreviewActivity.class, ((Provider) sharePreviewActivitySubcomponentBuilderProvider))
        .put(LoadingActivity.class, ((Provider) loadingActivitySubcomponentBuilderProvider))
        .build();
  }

  /**
   * Wraps the 25-entry map in a dispatcher with an empty string-keyed map. dagger.android looks
   * activities up by their exact runtime class, so a subclass of a listed activity is not matched,
   * and inject on an unlisted class throws IllegalArgumentException.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
  }

  /**
   * Both maps are empty, so this dispatcher has no factory for any receiver; an inject call
   * through it fails and maybeInject returns false.
   */
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        ImmutableMap.of(), ImmutableMap.of());
  }

  /**
   * Uses the framework android.app.Fragment type, which is distinct from the androidx fragment
   * type served by the activity subcomponents below. With both maps empty, no framework fragment
   * can be injected through it.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        ImmutableMap.of(), ImmutableMap.of());
  }

  /**
   * Empty dispatcher for services; every lookup misses.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        ImmutableMap.of(), ImmutableMap.of());
  }

  /**
   * Empty dispatcher for content providers; every lookup misses.
   */
  private DispatchingAndroidInjector<ContentProvider>
      getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        ImmutableMap.of(), ImmutableMap.of());
  }

  /**
   * The application-level view-model map, with one entry: AccountViewModel.
   * SettingsActivitySubcomponentImpl and ProfileSettingsActivitySubcomponentImpl declare no
   * getViewModelFactory of their own, so their calls resolve to the outer method that reads this
   * map, and those two screens can only obtain AccountViewModel.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    return ImmutableMap
        .<Class<? extends ViewModel>, Provider<ViewModel>>of(
            AccountViewModel.class, ((Provider) AccountViewModel_Factory.create()));
  }

  /**
   * Creates a new ViewModelFactory and a new map on each call. For example, injecting
   * SettingsActivity twice yields two distinct factory objects, each holding the same single key.
   */
  private ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Order matters. The 25 anonymous builder providers depend on nothing, so they come first. The
   * log tree needs builder.loggerModule, which Builder.build has already defaulted.
   * applicationProvider must be assigned before provideContextProvider, and that before the facade
   * and pin lock providers, because each create call reads the earlier field's current value and
   * would receive null if moved above its assignment.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each get constructs a new inner builder, so every activity instance is seeded into its own
    // builder object. Being an anonymous inner class, it also keeps a reference to this component.
    this.baseInjectableActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeBaseActivity$app_release.BaseInjectableActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeBaseActivity$app_release.BaseInjectableActivitySubcomponent.Builder
              get() {
            return new BaseInjectableActivitySubcomponentBuilder();
          }
        };
    // Same fresh-builder-per-get pattern, feeding the BaseAuthActivity map entry.
    this.baseAuthActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeBaseAuthActivity$app_release.BaseAuthActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeBaseAuthActivity$app_release.BaseAuthActivitySubcomponent.Builder
              get() {
            return new BaseAuthActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the StartActivity map entry.
    this.startActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeStartActivity$app_release.StartActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeStartActivity$app_release.StartActivitySubcomponent.Builder
              get() {
            return new StartActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the LoginActivity map entry.
    this.loginActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeLoginActivity$app_release.LoginActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeLoginActivity$app_release.LoginActivitySubcomponent.Builder get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the RegistrationActivity map entry.
    this.registrationActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeRegistrationActivity$app_release.RegistrationActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeRegistrationActivity$app_release.RegistrationActivitySubcomponent.Builder
              get() {
            return new RegistrationActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the ProfileAuthorizationSettingsActivity map entry.
    this.profileAuthorizationSettingsActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeProfileAuthorizationSettingsActivity$app_release.ProfileAuthorizationSettingsActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeProfileAuthorizationSettingsActivity$app_release.ProfileAuthorizationSettingsActivitySubcomponent.Builder
              get() {
            return new ProfileAuthorizationSettingsActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the ResetPasswordActivity map entry.
    this.resetPasswordActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeResetPasswordActivity$app_release.ResetPasswordActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeResetPasswordActivity$app_release.ResetPasswordActivitySubcomponent.Builder
              get() {
            return new ResetPasswordActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the StorageExplorerActivity map entry.
    this.storageExplorerActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeStorageExplorerActivity$app_release.StorageExplorerActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeStorageExplorerActivity$app_release.StorageExplorerActivitySubcomponent.Builder
              get() {
            return new StorageExplorerActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the ImagePreviewActivity map entry.
    this.imagePreviewActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeImagePreviewActivity$app_release.ImagePreviewActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeImagePreviewActivity$app_release.ImagePreviewActivitySubcomponent.Builder
              get() {
            return new ImagePreviewActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the FolderSelectorActivity map entry.
    this.folderSelectorActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeFolderSelectorActivity$app_release.FolderSelectorActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeFolderSelectorActivity$app_release.FolderSelectorActivitySubcomponent.Builder
              get() {
            return new FolderSelectorActivitySubcomponentBuilder();
          }
        };
    // Produces the builder that the map stores under SettingsActivity.class, although the
    // interface type belongs to the Profile-named contribution module.
    this.settingsActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeProfileActivity$app_release.SettingsActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeProfileActivity$app_release.SettingsActivitySubcomponent.Builder
              get() {
            return new SettingsActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the SplashActivity map entry.
    this.splashActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeSplashActivity$app_release.SplashActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeSplashActivity$app_release.SplashActivitySubcomponent.Builder
              get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the SecuritySettingsActivity map entry.
    this.securitySettingsActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeSecuritySettingsActivity$app_release.SecuritySettingsActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeSecuritySettingsActivity$app_release.SecuritySettingsActivitySubcomponent.Builder
              get() {
            return new SecuritySettingsActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the ProfileSettingsActivity map entry.
    this.profileSettingsActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeProfileProfileSettingsActivity$app_release.ProfileSettingsActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeProfileProfileSettingsActivity$app_release.ProfileSettingsActivitySubcomponent.Builder
              get() {
            return new ProfileSettingsActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the GDPRActivity map entry.
    this.gDPRActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeGDPRActivity$app_release.GDPRActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeGDPRActivity$app_release.GDPRActivitySubcomponent.Builder get() {
            return new GDPRActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the VideoPreviewActivity map entry.
    this.videoPreviewActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeVideoPreviewActivity$app_release.VideoPreviewActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeVideoPreviewActivity$app_release.VideoPreviewActivitySubcomponent.Builder
              get() {
            return new VideoPreviewActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the AudioPlayerActivity map entry.
    this.audioPlayerActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeAudioPlayerActivity$app_release.AudioPlayerActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeAudioPlayerActivity$app_release.AudioPlayerActivitySubcomponent.Builder
              get() {
            return new AudioPlayerActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the AboutActivity map entry.
    this.aboutActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeAboutActivity$app_release.AboutActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeAboutActivity$app_release.AboutActivitySubcomponent.Builder get() {
            return new AboutActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the QrCapturingActivity map entry.
    this.qrCapturingActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeQrCapturingActivity$app_release.QrCapturingActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeQrCapturingActivity$app_release.QrCapturingActivitySubcomponent.Builder
              get() {
            return new QrCapturingActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the FileInfoActivity map entry.
    this.fileInfoActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeFileInfoActivity$app_release.FileInfoActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeFileInfoActivity$app_release.FileInfoActivitySubcomponent.Builder
              get() {
            return new FileInfoActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the ShareActivity map entry.
    this.shareActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeShareActivity$app_release.ShareActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeShareActivity$app_release.ShareActivitySubcomponent.Builder get() {
            return new ShareActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the QRCodeActivity map entry.
    this.qRCodeActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeQRCodeActivity$app_release.QRCodeActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeQRCodeActivity$app_release.QRCodeActivitySubcomponent.Builder
              get() {
            return new QRCodeActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the BinActivity map entry.
    this.binActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeBinActivity$app_release.BinActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeBinActivity$app_release.BinActivitySubcomponent.Builder get() {
            return new BinActivitySubcomponentBuilder();
          }
        };
    // Fresh builder per get, feeding the SharePreviewActivity map entry.
    this.sharePreviewActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeSharePreviewActivity$app_release.SharePreviewActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeSharePreviewActivity$app_release.SharePreviewActivitySubcomponent.Builder
              get() {
            return new SharePreviewActivitySubcomponentBuilder();
          }
        };
    // Produces the builder stored under LoadingActivity.class, although its interface type belongs
    // to the Uploading-named contribution module.
    this.loadingActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeUploadingActivity$app_release.LoadingActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeUploadingActivity$app_release.LoadingActivitySubcomponent.Builder
              get() {
            return new LoadingActivitySubcomponentBuilder();
          }
        };
    // DoubleCheck memoizes the first tree produced from the logger module, so later gets in
    // injectFexApp or elsewhere return that same tree. builder.loggerModule is never null here
    // because build substitutes a default.
    this.provideCrashlyticsLogProvider =
        DoubleCheck.provider(
            LoggerModule_ProvideCrashlyticsLogFactory.create(builder.loggerModule));
    // builder.application was checked non-null both in the setter and in build, so this wrapper
    // always holds a real FexApp.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Caches the Context derived from the application, so the facade and pin lock factories both
    // see one instance. It must follow the applicationProvider assignment.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(applicationProvider));
    // The facade is created lazily on the first get, which happens in injectFexApp, and is reused
    // for every base-auth activity afterward.
    this.socialLoginFacadeProvider =
        DoubleCheck.provider(SocialLoginFacade_Factory.create(provideContextProvider));
    // The pin lock is also created lazily and cached. Every activity injection calls get on this
    // field, so all screens share one instance.
    this.getFexPinLockProvider =
        DoubleCheck.provider(PinLockModule_GetFexPinLockFactory.create(provideContextProvider));
  }

  /**
   * The body is empty, so calling this sets nothing on the Glide module; it only satisfies the
   * AppComponent contract.
   */
  @Override
  public void inject(FexAppGlideModule fexAppGlideModule) {}

  /**
   * Delegates to injectFexApp and discards its return value, which is the same instance passed in.
   */
  @Override
  public void inject(FexApp fexApp) {
    injectFexApp(fexApp);
  }

  /**
   * The five dispatching injectors are set first, then injectSetInjected marks the application as
   * injected so DaggerApplication does not inject it again. Only after that are the log tree,
   * facade and pin lock fields filled, each through its cached provider.
   */
  @CanIgnoreReturnValue
  private FexApp injectFexApp(FexApp instance) {
    // Builds the dispatcher around a fresh 25-entry map. The map holds the builder providers, not
    // builders, so activity builders are still created one per activity at injection time.
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, getDispatchingAndroidInjectorOfContentProvider());
    // Must come after the five injectors are assigned; it records that injection already happened
    // so the base application does not run it a second time.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The first get here creates the tree; later calls return the same object.
    FexApp_MembersInjector.injectLogTree(instance, provideCrashlyticsLogProvider.get());
    // This get may be the first request for the Context as well, creating it before building the
    // facade.
    FexApp_MembersInjector.injectSocialLoginFacade(instance, socialLoginFacadeProvider.get());
    // Reuses the Context cached a line earlier, so the facade and pin lock share it.
    FexApp_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
    return instance;
  }

  /**
   * Seeds and builds the subcomponent for BaseInjectableActivity. dagger.android's builder create
   * method calls seedInstance and then build, so a normal dispatch always seeds first; build
   * refuses to run without a seed.
   */
  private final class BaseInjectableActivitySubcomponentBuilder
      extends UiModule_ContributeBaseActivity$app_release.BaseInjectableActivitySubcomponent
          .Builder {
    private BaseInjectableActivity seedInstance;

    @Override
    public UiModule_ContributeBaseActivity$app_release.BaseInjectableActivitySubcomponent build() {
      // Worked case: calling build before seedInstance throws IllegalStateException with
      // BaseInjectableActivity's canonical name followed by " must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(BaseInjectableActivity.class.getCanonicalName() + " must be set");
      }
      return new BaseInjectableActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BaseInjectableActivity activity) {
      // Preconditions.checkNotNull throws NullPointerException for a null activity, so the field
      // is either null (never seeded) or a real activity.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same seed-then-build contract for BaseAuthActivity; build returns the subcomponent that also
   * sets the social login facade and auth view models.
   */
  private final class BaseAuthActivitySubcomponentBuilder
      extends UiModule_ContributeBaseAuthActivity$app_release.BaseAuthActivitySubcomponent.Builder {
    private BaseAuthActivity seedInstance;

    @Override
    public UiModule_ContributeBaseAuthActivity$app_release.BaseAuthActivitySubcomponent build() {
      if (seedInstance == null) {
        // Without a seed, build stops here with IllegalStateException naming BaseAuthActivity.
        throw new IllegalStateException(BaseAuthActivity.class.getCanonicalName() + " must be set");
      }
      return new BaseAuthActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BaseAuthActivity activity) {
      // A null activity throws NullPointerException here, before it could reach build.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for StartActivity; the resulting subcomponent carries its own pair of
   * registration fragment builders.
   */
  private final class StartActivitySubcomponentBuilder
      extends UiModule_ContributeStartActivity$app_release.StartActivitySubcomponent.Builder {
    private StartActivity seedInstance;

    @Override
    public UiModule_ContributeStartActivity$app_release.StartActivitySubcomponent build() {
      if (seedInstance == null) {
        // An unseeded builder fails here with StartActivity's canonical name in the message.
        throw new IllegalStateException(StartActivity.class.getCanonicalName() + " must be set");
      }
      return new StartActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StartActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for LoginActivity; build yields a subcomponent with the auth view-model map.
   */
  private final class LoginActivitySubcomponentBuilder
      extends UiModule_ContributeLoginActivity$app_release.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public UiModule_ContributeLoginActivity$app_release.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming LoginActivity.
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for RegistrationActivity; the subcomponent it builds serves both registration
   * fragments.
   */
  private final class RegistrationActivitySubcomponentBuilder
      extends UiModule_ContributeRegistrationActivity$app_release.RegistrationActivitySubcomponent
          .Builder {
    private RegistrationActivity seedInstance;

    @Override
    public UiModule_ContributeRegistrationActivity$app_release.RegistrationActivitySubcomponent
        build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming RegistrationActivity.
        throw new IllegalStateException(RegistrationActivity.class.getCanonicalName() + " must be set");
      }
      return new RegistrationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegistrationActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for ProfileAuthorizationSettingsActivity.
   */
  private final class ProfileAuthorizationSettingsActivitySubcomponentBuilder
      extends UiModule_ContributeProfileAuthorizationSettingsActivity$app_release
          .ProfileAuthorizationSettingsActivitySubcomponent.Builder {
    private ProfileAuthorizationSettingsActivity seedInstance;

    @Override
    public UiModule_ContributeProfileAuthorizationSettingsActivity$app_release
        .ProfileAuthorizationSettingsActivitySubcomponent build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming ProfileAuthorizationSettingsActivity.
        throw new IllegalStateException(ProfileAuthorizationSettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new ProfileAuthorizationSettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProfileAuthorizationSettingsActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for ResetPasswordActivity; build leads to the subcomponent that binds both
   * reset-password fragments.
   */
  private final class ResetPasswordActivitySubcomponentBuilder
      extends UiModule_ContributeResetPasswordActivity$app_release.ResetPasswordActivitySubcomponent
          .Builder {
    private ResetPasswordActivity seedInstance;

    @Override
    public UiModule_ContributeResetPasswordActivity$app_release.ResetPasswordActivitySubcomponent
        build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming ResetPasswordActivity.
        throw new IllegalStateException(ResetPasswordActivity.class.getCanonicalName() + " must be set");
      }
      return new ResetPasswordActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ResetPasswordActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for StorageExplorerActivity.
   */
  private final class StorageExplorerActivitySubcomponentBuilder
      extends UiModule_ContributeStorageExplorerActivity$app_release.StorageExplorerActivitySubcomponent
          .Builder {
    private StorageExplorerActivity seedInstance;

    @Override
    public UiModule_ContributeStorageExplorerActivity$app_release.StorageExplorerActivitySubcomponent
        build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming StorageExplorerActivity.
        throw new IllegalStateException(StorageExplorerActivity.class.getCanonicalName() + " must be set");
      }
      return new StorageExplorerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StorageExplorerActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for ImagePreviewActivity.
   */
  private final class ImagePreviewActivitySubcomponentBuilder
      extends UiModule_ContributeImagePreviewActivity$app_release.ImagePreviewActivitySubcomponent
          .Builder {
    private ImagePreviewActivity seedInstance;

    @Override
    public UiModule_ContributeImagePreviewActivity$app_release.ImagePreviewActivitySubcomponent
        build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming ImagePreviewActivity.
        throw new IllegalStateException(ImagePreviewActivity.class.getCanonicalName() + " must be set");
      }
      return new ImagePreviewActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ImagePreviewActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for FolderSelectorActivity.
   */
  private final class FolderSelectorActivitySubcomponentBuilder
      extends UiModule_ContributeFolderSelectorActivity$app_release.FolderSelectorActivitySubcomponent
          .Builder {
    private FolderSelectorActivity seedInstance;

    @Override
    public UiModule_ContributeFolderSelectorActivity$app_release.FolderSelectorActivitySubcomponent
        build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming FolderSelectorActivity.
        throw new IllegalStateException(FolderSelectorActivity.class.getCanonicalName() + " must be set");
      }
      return new FolderSelectorActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FolderSelectorActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for SettingsActivity, extending the Profile-named module's builder type.
   */
  private final class SettingsActivitySubcomponentBuilder
      extends UiModule_ContributeProfileActivity$app_release.SettingsActivitySubcomponent.Builder {
    private SettingsActivity seedInstance;

    @Override
    public UiModule_ContributeProfileActivity$app_release.SettingsActivitySubcomponent build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming SettingsActivity.
        throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for SplashActivity.
   */
  private final class SplashActivitySubcomponentBuilder
      extends UiModule_ContributeSplashActivity$app_release.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public UiModule_ContributeSplashActivity$app_release.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming SplashActivity.
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for SecuritySettingsActivity.
   */
  private final class SecuritySettingsActivitySubcomponentBuilder
      extends UiModule_ContributeSecuritySettingsActivity$app_release
          .SecuritySettingsActivitySubcomponent.Builder {
    private SecuritySettingsActivity seedInstance;

    @Override
    public UiModule_ContributeSecuritySettingsActivity$app_release
        .SecuritySettingsActivitySubcomponent build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming SecuritySettingsActivity.
        throw new IllegalStateException(SecuritySettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new SecuritySettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SecuritySettingsActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for ProfileSettingsActivity.
   */
  private final class ProfileSettingsActivitySubcomponentBuilder
      extends UiModule_ContributeProfileProfileSettingsActivity$app_release
          .ProfileSettingsActivitySubcomponent.Builder {
    private ProfileSettingsActivity seedInstance;

    @Override
    public UiModule_ContributeProfileProfileSettingsActivity$app_release
        .ProfileSettingsActivitySubcomponent build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming ProfileSettingsActivity.
        throw new IllegalStateException(ProfileSettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new ProfileSettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProfileSettingsActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for GDPRActivity.
   */
  private final class GDPRActivitySubcomponentBuilder
      extends UiModule_ContributeGDPRActivity$app_release.GDPRActivitySubcomponent.Builder {
    private GDPRActivity seedInstance;

    @Override
    public UiModule_ContributeGDPRActivity$app_release.GDPRActivitySubcomponent build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming GDPRActivity.
        throw new IllegalStateException(GDPRActivity.class.getCanonicalName() + " must be set");
      }
      return new GDPRActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GDPRActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for VideoPreviewActivity.
   */
  private final class VideoPreviewActivitySubcomponentBuilder
      extends UiModule_ContributeVideoPreviewActivity$app_release.VideoPreviewActivitySubcomponent
          .Builder {
    private VideoPreviewActivity seedInstance;

    @Override
    public UiModule_ContributeVideoPreviewActivity$app_release.VideoPreviewActivitySubcomponent
        build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming VideoPreviewActivity.
        throw new IllegalStateException(VideoPreviewActivity.class.getCanonicalName() + " must be set");
      }
      return new VideoPreviewActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VideoPreviewActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for AudioPlayerActivity.
   */
  private final class AudioPlayerActivitySubcomponentBuilder
      extends UiModule_ContributeAudioPlayerActivity$app_release.AudioPlayerActivitySubcomponent
          .Builder {
    private AudioPlayerActivity seedInstance;

    @Override
    public UiModule_ContributeAudioPlayerActivity$app_release.AudioPlayerActivitySubcomponent
        build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming AudioPlayerActivity.
        throw new IllegalStateException(AudioPlayerActivity.class.getCanonicalName() + " must be set");
      }
      return new AudioPlayerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AudioPlayerActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for AboutActivity.
   */
  private final class AboutActivitySubcomponentBuilder
      extends UiModule_ContributeAboutActivity$app_release.AboutActivitySubcomponent.Builder {
    private AboutActivity seedInstance;

    @Override
    public UiModule_ContributeAboutActivity$app_release.AboutActivitySubcomponent build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming AboutActivity.
        throw new IllegalStateException(AboutActivity.class.getCanonicalName() + " must be set");
      }
      return new AboutActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for QrCapturingActivity.
   */
  private final class QrCapturingActivitySubcomponentBuilder
      extends UiModule_ContributeQrCapturingActivity$app_release.QrCapturingActivitySubcomponent
          .Builder {
    private QrCapturingActivity seedInstance;

    @Override
    public UiModule_ContributeQrCapturingActivity$app_release.QrCapturingActivitySubcomponent
        build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming QrCapturingActivity.
        throw new IllegalStateException(QrCapturingActivity.class.getCanonicalName() + " must be set");
      }
      return new QrCapturingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(QrCapturingActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for FileInfoActivity.
   */
  private final class FileInfoActivitySubcomponentBuilder
      extends UiModule_ContributeFileInfoActivity$app_release.FileInfoActivitySubcomponent
          .Builder {
    private FileInfoActivity seedInstance;

    @Override
    public UiModule_ContributeFileInfoActivity$app_release.FileInfoActivitySubcomponent build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming FileInfoActivity.
        throw new IllegalStateException(FileInfoActivity.class.getCanonicalName() + " must be set");
      }
      return new FileInfoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FileInfoActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for ShareActivity.
   */
  private final class ShareActivitySubcomponentBuilder
      extends UiModule_ContributeShareActivity$app_release.ShareActivitySubcomponent.Builder {
    private ShareActivity seedInstance;

    @Override
    public UiModule_ContributeShareActivity$app_release.ShareActivitySubcomponent build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming ShareActivity.
        throw new IllegalStateException(ShareActivity.class.getCanonicalName() + " must be set");
      }
      return new ShareActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ShareActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for QRCodeActivity.
   */
  private final class QRCodeActivitySubcomponentBuilder
      extends UiModule_ContributeQRCodeActivity$app_release.QRCodeActivitySubcomponent.Builder {
    private QRCodeActivity seedInstance;

    @Override
    public UiModule_ContributeQRCodeActivity$app_release.QRCodeActivitySubcomponent build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming QRCodeActivity.
        throw new IllegalStateException(QRCodeActivity.class.getCanonicalName() + " must be set");
      }
      return new QRCodeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(QRCodeActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for BinActivity.
   */
  private final class BinActivitySubcomponentBuilder
      extends UiModule_ContributeBinActivity$app_release.BinActivitySubcomponent.Builder {
    private BinActivity seedInstance;

    @Override
    public UiModule_ContributeBinActivity$app_release.BinActivitySubcomponent build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming BinActivity.
        throw new IllegalStateException(BinActivity.class.getCanonicalName() + " must be set");
      }
      return new BinActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BinActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for SharePreviewActivity.
   */
  private final class SharePreviewActivitySubcomponentBuilder
      extends UiModule_ContributeSharePreviewActivity$app_release.SharePreviewActivitySubcomponent
          .Builder {
    private SharePreviewActivity seedInstance;

    @Override
    public UiModule_ContributeSharePreviewActivity$app_release.SharePreviewActivitySubcomponent
        build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming SharePreviewActivity.
        throw new IllegalStateException(SharePreviewActivity.class.getCanonicalName() + " must be set");
      }
      return new SharePreviewActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SharePreviewActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build for LoadingActivity, extending the Uploading-named module's builder type.
   */
  private final class LoadingActivitySubcomponentBuilder
      extends UiModule_ContributeUploadingActivity$app_release.LoadingActivitySubcomponent.Builder {
    private LoadingActivity seedInstance;

    @Override
    public UiModule_ContributeUploadingActivity$app_release.LoadingActivitySubcomponent build() {
      if (seedInstance == null) {
        // Missing seed produces IllegalStateException naming LoadingActivity.
        throw new IllegalStateException(LoadingActivity.class.getCanonicalName() + " must be set");
      }
      return new LoadingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoadingActivity activity) {
      // Null is rejected with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Collects the component's inputs. The application is required, while the logger module is
   * optional and gets a default at build time. It is static because it runs before any component
   * instance exists.
   */
  private static final class Builder implements AppComponent.Builder {
    private LoggerModule loggerModule;

    private FexApp application;

    @Override
    public AppComponent build() {
      // When no logger module is present, a new default LoggerModule is stored on the builder, so
      // initialize can always read a non-null module.
      if (loggerModule == null) {
        this.loggerModule = new LoggerModule();
      }
      // The application has no default. Worked case: builder().build() without application(...)
      // throws IllegalStateException naming FexApp.
      if (application == null) {
        throw new IllegalStateException(FexApp.class.getCanonicalName() + " must be set");
      }
      // Hands this builder to the private constructor, which reads loggerModule and application
      // during initialize.
      return new DaggerAppComponent(this);
    }

    /**
     * Returns this so calls can be chained before build.
     */
    @Override
    public Builder application(FexApp app) {
      // A null app throws NullPointerException here, so the check in build only triggers when this
      // setter was never called.
      this.application = Preconditions.checkNotNull(app);
      return this;
    }
  }

  /**
   * Subcomponent for BaseInjectableActivity. It sets the shared pin lock and an androidx fragment
   * injector with empty maps, so no fragment hosted in this activity can be injected through it.
   * It has no view-model factory.
   */
  private final class BaseInjectableActivitySubcomponentImpl
      implements UiModule_ContributeBaseActivity$app_release.BaseInjectableActivitySubcomponent {
    /**
     * The builder argument is accepted but nothing is read from it, since this subcomponent needs
     * no per-activity state.
     */
    private BaseInjectableActivitySubcomponentImpl(
        BaseInjectableActivitySubcomponentBuilder builder) {

    }

    /**
     * Fills the two base fields in order: the cached pin lock from the outer component, then a
     * newly built fragment dispatcher.
     */
    private BaseInjectableActivity injectBaseInjectableActivity(BaseInjectableActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Returns a new dispatcher with both maps empty on each call; this is the androidx Fragment
     * type, unlike the outer framework-fragment dispatcher.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          ImmutableMap.of(), ImmutableMap.of());
    }

    @Override
    public void inject(BaseInjectableActivity activity) {
      injectBaseInjectableActivity(activity);
    }
  }

  /**
   * Subcomponent for BaseAuthActivity. It keeps providers for two registration fragment builders,
   * and both the activity and those fragments get a view-model factory with AccountViewModel and
   * AuthViewModel. The fragment subcomponents are inner classes, so they reach this instance's
   * getViewModelFactory and the outer component's shared fields.
   */
  private final class BaseAuthActivitySubcomponentImpl
      implements UiModule_ContributeBaseAuthActivity$app_release.BaseAuthActivitySubcomponent {
    /**
     * Hands out a new RegistrationBeginFragment builder per get; this is the map value under
     * RegistrationBeginFragment.class.
     */
    private Provider<AuthUiModule_ContributeRegistrationBeginFragment$app_release
            .RegistrationBeginFragmentSubcomponent.Builder>
        registrationBeginFragmentSubcomponentBuilderProvider;

    /**
     * Hands out a new RegistrationEndFragment builder per get; this is the map value under
     * RegistrationEndFragment.class.
     */
    private Provider<AuthUiModule_ContributeRegistrationEndFragment$app_release
            .RegistrationEndFragmentSubcomponent.Builder>
        registrationEndFragmentSubcomponentBuilderProvider;

    /**
     * Assigns the two fragment providers before inject can run. ImmutableMap.of throws
     * NullPointerException on null values, so building the fragment map with unset providers would
     * fail.
     */
    private BaseAuthActivitySubcomponentImpl(BaseAuthActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Creates the two anonymous providers; neither depends on the other, so their order is free.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final BaseAuthActivitySubcomponentBuilder builder) {
      this.registrationBeginFragmentSubcomponentBuilderProvider =
          new Provider<AuthUiModule_ContributeRegistrationBeginFragment$app_release
              .RegistrationBeginFragmentSubcomponent.Builder>() {
            @Override
            public AuthUiModule_ContributeRegistrationBeginFragment$app_release
                .RegistrationBeginFragmentSubcomponent.Builder get() {
              return new RegistrationBeginFragmentSubcomponentBuilder();
            }
          };
      this.registrationEndFragmentSubcomponentBuilderProvider =
          new Provider<AuthUiModule_ContributeRegistrationEndFragment$app_release
              .RegistrationEndFragmentSubcomponent.Builder>() {
            @Override
            public AuthUiModule_ContributeRegistrationEndFragment$app_release
                .RegistrationEndFragmentSubcomponent.Builder get() {
              return new RegistrationEndFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Builds a fresh factory over the two-entry map on each call. The activity and each of its
     * fragments therefore hold different factory objects with the same keys.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Sets the fields inherited from BaseInjectableActivity first, then the base-auth fields: the
     * cached social login facade and a new view-model factory.
     */
    private BaseAuthActivity injectBaseAuthActivity(BaseAuthActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAuthActivity_MembersInjector.injectSocialLoginFacade(instance, socialLoginFacadeProvider.get());
      BaseAuthActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Two entries. Looking up AuthViewModel.class returns the provider made by
     * AuthViewModel_Factory.create(), and AccountViewModel.class returns the account one; any
     * other class has no entry.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap
          .<Class<? extends ViewModel>, Provider<ViewModel>>of(
              AccountViewModel.class, ((Provider) AccountViewModel_Factory.create()),
              AuthViewModel.class, ((Provider) AuthViewModel_Factory.create()));
    }

    /**
     * Returns a dispatcher over the two registration fragment builders, so only those two fragment
     * classes, matched exactly, can be injected inside this activity.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * Built with ImmutableMap.of, which throws IllegalArgumentException on duplicate keys, so the
     * two fragment classes must stay distinct. The raw casts let concrete builder providers serve
     * as AndroidInjector factory providers.
     */
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              of(
              RegistrationBeginFragment.class,
                  ((Provider) registrationBeginFragmentSubcomponentBuilderProvider),
              RegistrationEndFragment.class,
                  ((Provider) registrationEndFragmentSubcomponentBuilderProvider));
    }

    /**
     * Public entry used by the dispatcher once the builder has been seeded and built.
     */
    @Override
    public void inject(BaseAuthActivity activity) {
      injectBaseAuthActivity(activity);
    }

    /**
     * Fragment builder nested in this activity subcomponent. Because it is declared per activity,
     * the fragment it serves reaches this activity's view-model map rather than another screen's.
     */
    private final class RegistrationBeginFragmentSubcomponentBuilder extends AuthUiModule_ContributeRegistrationBeginFragment$app_release.RegistrationBeginFragmentSubcomponent.Builder {
      private RegistrationBeginFragment seedInstance;

      @Override
      public AuthUiModule_ContributeRegistrationBeginFragment$app_release.RegistrationBeginFragmentSubcomponent build() {
        if (seedInstance == null) {
          // An unseeded build throws IllegalStateException naming RegistrationBeginFragment.
          throw new IllegalStateException(RegistrationBeginFragment.class.getCanonicalName() + " must be set");
        }
        return new RegistrationBeginFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegistrationBeginFragment fragment) {
        // A null fragment throws NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Companion builder for RegistrationEndFragment with the same seed rules.
     */
    private final class RegistrationEndFragmentSubcomponentBuilder extends AuthUiModule_ContributeRegistrationEndFragment$app_release.RegistrationEndFragmentSubcomponent.Builder {
      private RegistrationEndFragment seedInstance;

      @Override
      public AuthUiModule_ContributeRegistrationEndFragment$app_release.RegistrationEndFragmentSubcomponent build() {
        if (seedInstance == null) {
          // An unseeded build throws IllegalStateException naming RegistrationEndFragment.
          throw new IllegalStateException(RegistrationEndFragment.class.getCanonicalName() + " must be set");
        }
        return new RegistrationEndFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegistrationEndFragment fragment) {
        // A null fragment throws NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Injects only the view-model factory into RegistrationBeginFragment; no pin lock or facade
     * reaches the fragment.
     */
    private final class RegistrationBeginFragmentSubcomponentImpl implements AuthUiModule_ContributeRegistrationBeginFragment$app_release.RegistrationBeginFragmentSubcomponent {
      private RegistrationBeginFragmentSubcomponentImpl(RegistrationBeginFragmentSubcomponentBuilder builder) {

      }

      private RegistrationBeginFragment injectRegistrationBeginFragment(RegistrationBeginFragment instance) {
        // The qualified this selects the enclosing BaseAuth subcomponent's method, so the fragment
        // receives the Account-plus-Auth map and not the one-entry outer map.
        RegistrationBeginFragment_MembersInjector.injectViewModelFactory(instance, BaseAuthActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(RegistrationBeginFragment fragment) {
        injectRegistrationBeginFragment(fragment);
      }
    }

    /**
     * Injects only the view-model factory into RegistrationEndFragment.
     */
    private final class RegistrationEndFragmentSubcomponentImpl implements AuthUiModule_ContributeRegistrationEndFragment$app_release.RegistrationEndFragmentSubcomponent {
      private RegistrationEndFragmentSubcomponentImpl(RegistrationEndFragmentSubcomponentBuilder builder) {

      }

      private RegistrationEndFragment injectRegistrationEndFragment(RegistrationEndFragment instance) {
        // Also uses the enclosing BaseAuth factory, so it has the same two keys as the begin
        // fragment.
        RegistrationEndFragment_MembersInjector.injectViewModelFactory(instance, BaseAuthActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(RegistrationEndFragment fragment) {
        injectRegistrationEndFragment(fragment);
      }
    }
  }

  /**
   * Subcomponent for StartActivity with the same shape as the BaseAuth one: two registration
   * fragment builders, the auth view-model pair, and the base-auth fields on the activity.
   */
  private final class StartActivitySubcomponentImpl
      implements UiModule_ContributeStartActivity$app_release.StartActivitySubcomponent {
    /**
     * New begin-fragment builder per get; keyed by RegistrationBeginFragment.class in this
     * subcomponent's fragment map.
     */
    private Provider<AuthUiModule_ContributeRegistrationBeginFragment$app_release
            .RegistrationBeginFragmentSubcomponent.Builder>
        registrationBeginFragmentSubcomponentBuilderProvider;

    /**
     * New end-fragment builder per get; keyed by RegistrationEndFragment.class.
     */
    private Provider<AuthUiModule_ContributeRegistrationEndFragment$app_release
            .RegistrationEndFragmentSubcomponent.Builder>
        registrationEndFragmentSubcomponentBuilderProvider;

    /**
     * Runs initialize so both providers exist before the fragment map, which rejects null values,
     * can be built.
     */
    private StartActivitySubcomponentImpl(StartActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Assigns the two fragment builder providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final StartActivitySubcomponentBuilder builder) {
      this.registrationBeginFragmentSubcomponentBuilderProvider =
          new Provider<AuthUiModule_ContributeRegistrationBeginFragment$app_release
              .RegistrationBeginFragmentSubcomponent.Builder>() {
            @Override
            public AuthUiModule_ContributeRegistrationBeginFragment$app_release
                .RegistrationBeginFragmentSubcomponent.Builder get() {
              return new RegistrationBeginFragmentSubcomponentBuilder();
            }
          };
      this.registrationEndFragmentSubcomponentBuilderProvider =
          new Provider<AuthUiModule_ContributeRegistrationEndFragment$app_release
              .RegistrationEndFragmentSubcomponent.Builder>() {
            @Override
            public AuthUiModule_ContributeRegistrationEndFragment$app_release
                .RegistrationEndFragmentSubcomponent.Builder get() {
              return new RegistrationEndFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Returns a new factory over Account and Auth view models on every call.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Inherited base fields first, then BaseAuthActivity_MembersInjector sets the shared facade
     * and a new factory.
     */
    private StartActivity injectStartActivity(StartActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAuthActivity_MembersInjector.injectSocialLoginFacade(instance, socialLoginFacadeProvider.get());
      BaseAuthActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Same two keys as the BaseAuth screen: AccountViewModel and AuthViewModel.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap
          .<Class<? extends ViewModel>, Provider<ViewModel>>of(
              AccountViewModel.class, ((Provider) AccountViewModel_Factory.create()),
              AuthViewModel.class, ((Provider) AuthViewModel_Factory.create()));
    }

    /**
     * Dispatcher limited to the two registration fragment classes.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * Two distinct fragment keys; a duplicate would make ImmutableMap.of throw
     * IllegalArgumentException.
     */
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              of(
              RegistrationBeginFragment.class,
                  ((Provider) registrationBeginFragmentSubcomponentBuilderProvider),
              RegistrationEndFragment.class,
                  ((Provider) registrationEndFragmentSubcomponentBuilderProvider));
    }

    /**
     * Called through the activity dispatcher after seeding.
     */
    @Override
    public void inject(StartActivity activity) {
      injectStartActivity(activity);
    }

    /**
     * Begin-fragment builder scoped to StartActivity's subcomponent.
     */
    private final class RegistrationBeginFragmentSubcomponentBuilder extends AuthUiModule_ContributeRegistrationBeginFragment$app_release.RegistrationBeginFragmentSubcomponent.Builder {
      private RegistrationBeginFragment seedInstance;

      @Override
      public AuthUiModule_ContributeRegistrationBeginFragment$app_release.RegistrationBeginFragmentSubcomponent build() {
        if (seedInstance == null) {
          // An unseeded build throws IllegalStateException naming RegistrationBeginFragment.
          throw new IllegalStateException(RegistrationBeginFragment.class.getCanonicalName() + " must be set");
        }
        return new RegistrationBeginFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegistrationBeginFragment fragment) {
        // A null fragment throws NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * End-fragment builder scoped to StartActivity's subcomponent.
     */
    private final class RegistrationEndFragmentSubcomponentBuilder extends AuthUiModule_ContributeRegistrationEndFragment$app_release.RegistrationEndFragmentSubcomponent.Builder {
      private RegistrationEndFragment seedInstance;

      @Override
      public AuthUiModule_ContributeRegistrationEndFragment$app_release.RegistrationEndFragmentSubcomponent build() {
        if (seedInstance == null) {
          // An unseeded build throws IllegalStateException naming RegistrationEndFragment.
          throw new IllegalStateException(RegistrationEndFragment.class.getCanonicalName() + " must be set");
        }
        return new RegistrationEndFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegistrationEndFragment fragment) {
        // A null fragment throws NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Sets the begin fragment's view-model factory from StartActivity's map.
     */
    private final class RegistrationBeginFragmentSubcomponentImpl implements AuthUiModule_ContributeRegistrationBeginFragment$app_release.RegistrationBeginFragmentSubcomponent {
      private RegistrationBeginFragmentSubcomponentImpl(RegistrationBeginFragmentSubcomponentBuilder builder) {

      }

      private RegistrationBeginFragment injectRegistrationBeginFragment(RegistrationBeginFragment instance) {
        // StartActivitySubcomponentImpl.this selects this screen's factory method.
        RegistrationBeginFragment_MembersInjector.injectViewModelFactory(instance, StartActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(RegistrationBeginFragment fragment) {
        injectRegistrationBeginFragment(fragment);
      }
    }

    /**
     * Sets the end fragment's view-model factory from StartActivity's map.
     */
    private final class RegistrationEndFragmentSubcomponentImpl implements AuthUiModule_ContributeRegistrationEndFragment$app_release.RegistrationEndFragmentSubcomponent {
      private RegistrationEndFragmentSubcomponentImpl(RegistrationEndFragmentSubcomponentBuilder builder) {

      }

      private RegistrationEndFragment injectRegistrationEndFragment(RegistrationEndFragment instance) {
        // Same qualified call, so both fragments and the activity share one key set.
        RegistrationEndFragment_MembersInjector.injectViewModelFactory(instance, StartActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(RegistrationEndFragment fragment) {
        injectRegistrationEndFragment(fragment);
      }
    }
  }

  /**
   * Subcomponent for LoginActivity, identical in structure to the Start one: base-auth fields on
   * the activity and two registration fragments sharing the auth view-model map.
   */
  private final class LoginActivitySubcomponentImpl
      implements UiModule_ContributeLoginActivity$app_release.LoginActivitySubcomponent {
    /**
     * New begin-fragment builder per get.
     */
    private Provider<AuthUiModule_ContributeRegistrationBeginFragment$app_release
            .RegistrationBeginFragmentSubcomponent.Builder>
        registrationBeginFragmentSubcomponentBuilderProvider;

    /**
     * New end-fragment builder per get.
     */
    private Provider<AuthUiModule_ContributeRegistrationEndFragment$app_release
            .RegistrationEndFragmentSubcomponent.Builder>
        registrationEndFragmentSubcomponentBuilderProvider;

    /**
     * Calls initialize so both fragment providers are set before any injection.
     */
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Assigns the two fragment builder providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final LoginActivitySubcomponentBuilder builder) {
      this.registrationBeginFragmentSubcomponentBuilderProvider =
          new Provider<AuthUiModule_ContributeRegistrationBeginFragment$app_release
              .RegistrationBeginFragmentSubcomponent.Builder>() {
            @Override
            public AuthUiModule_ContributeRegistrationBeginFragment$app_release
                .RegistrationBeginFragmentSubcomponent.Builder get() {
              return new RegistrationBeginFragmentSubcomponentBuilder();
            }
          };
      this.registrationEndFragmentSubcomponentBuilderProvider =
          new Provider<AuthUiModule_ContributeRegistrationEndFragment$app_release
              .RegistrationEndFragmentSubcomponent.Builder>() {
            @Override
            public AuthUiModule_ContributeRegistrationEndFragment$app_release
                .RegistrationEndFragmentSubcomponent.Builder get() {
              return new RegistrationEndFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Fresh factory over Account and Auth view models per call.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Base fields first, then the shared facade and a new factory through the base-auth injector.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAuthActivity_MembersInjector.injectSocialLoginFacade(instance, socialLoginFacadeProvider.get());
      BaseAuthActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Two entries: AccountViewModel and AuthViewModel.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap
          .<Class<? extends ViewModel>, Provider<ViewModel>>of(
              AccountViewModel.class, ((Provider) AccountViewModel_Factory.create()),
              AuthViewModel.class, ((Provider) AuthViewModel_Factory.create()));
    }

    /**
     * Dispatcher restricted to the two registration fragment classes.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * Keys are the two registration fragment classes, valued by this subcomponent's providers.
     */
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              of(
              RegistrationBeginFragment.class,
                  ((Provider) registrationBeginFragmentSubcomponentBuilderProvider),
              RegistrationEndFragment.class,
                  ((Provider) registrationEndFragmentSubcomponentBuilderProvider));
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Begin-fragment builder scoped to LoginActivity's subcomponent.
     */
    private final class RegistrationBeginFragmentSubcomponentBuilder extends AuthUiModule_ContributeRegistrationBeginFragment$app_release.RegistrationBeginFragmentSubcomponent.Builder {
      private RegistrationBeginFragment seedInstance;

      @Override
      public AuthUiModule_ContributeRegistrationBeginFragment$app_release.RegistrationBeginFragmentSubcomponent build() {
        if (seedInstance == null) {
          // An unseeded build throws IllegalStateException naming RegistrationBeginFragment.
          throw new IllegalStateException(RegistrationBeginFragment.class.getCanonicalName() + " must be set");
        }
        return new RegistrationBeginFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegistrationBeginFragment fragment) {
        // A null fragment throws NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * End-fragment builder scoped to LoginActivity's subcomponent.
     */
    private final class RegistrationEndFragmentSubcomponentBuilder extends AuthUiModule_ContributeRegistrationEndFragment$app_release.RegistrationEndFragmentSubcomponent.Builder {
      private RegistrationEndFragment seedInstance;

      @Override
      public AuthUiModule_ContributeRegistrationEndFragment$app_release.RegistrationEndFragmentSubcomponent build() {
        if (seedInstance == null) {
          // An unseeded build throws IllegalStateException naming RegistrationEndFragment.
          throw new IllegalStateException(RegistrationEndFragment.class.getCanonicalName() + " must be set");
        }
        return new RegistrationEndFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegistrationEndFragment fragment) {
        // A null fragment throws NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Gives the begin fragment LoginActivity's view-model factory.
     */
    private final class RegistrationBeginFragmentSubcomponentImpl implements AuthUiModule_ContributeRegistrationBeginFragment$app_release.RegistrationBeginFragmentSubcomponent {
      private RegistrationBeginFragmentSubcomponentImpl(RegistrationBeginFragmentSubcomponentBuilder builder) {

      }

      private RegistrationBeginFragment injectRegistrationBeginFragment(RegistrationBeginFragment instance) {
        // The qualified this resolves to LoginActivitySubcomponentImpl's method, not the outer
        // one.
        RegistrationBeginFragment_MembersInjector.injectViewModelFactory(instance, LoginActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(RegistrationBeginFragment fragment) {
        injectRegistrationBeginFragment(fragment);
      }
    }

    /**
     * Gives the end fragment LoginActivity's view-model factory.
     */
    private final class RegistrationEndFragmentSubcomponentImpl implements AuthUiModule_ContributeRegistrationEndFragment$app_release.RegistrationEndFragmentSubcomponent {
      private RegistrationEndFragmentSubcomponentImpl(RegistrationEndFragmentSubcomponentBuilder builder) {

      }

      private RegistrationEndFragment injectRegistrationEndFragment(RegistrationEndFragment instance) {
        // Same qualified resolution as the begin fragment.
        RegistrationEndFragment_MembersInjector.injectViewModelFactory(instance, LoginActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(RegistrationEndFragment fragment) {
        injectRegistrationEndFragment(fragment);
      }
    }
  }

  /**
   * Subcomponent for RegistrationActivity, the same pattern again: base-auth activity fields plus
   * the two registration fragments.
   */
  private final class RegistrationActivitySubcomponentImpl
      implements UiModule_ContributeRegistrationActivity$app_release.RegistrationActivitySubcomponent {
    /**
     * New begin-fragment builder per get.
     */
    private Provider<AuthUiModule_ContributeRegistrationBeginFragment$app_release
            .RegistrationBeginFragmentSubcomponent.Builder>
        registrationBeginFragmentSubcomponentBuilderProvider;

    /**
     * New end-fragment builder per get.
     */
    private Provider<AuthUiModule_ContributeRegistrationEndFragment$app_release
            .RegistrationEndFragmentSubcomponent.Builder>
        registrationEndFragmentSubcomponentBuilderProvider;

    /**
     * Calls initialize so both fragment providers are set before any injection.
     */
    private RegistrationActivitySubcomponentImpl(RegistrationActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Assigns the two fragment builder providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final RegistrationActivitySubcomponentBuilder builder) {
      this.registrationBeginFragmentSubcomponentBuilderProvider =
          new Provider<AuthUiModule_ContributeRegistrationBeginFragment$app_release
              .RegistrationBeginFragmentSubcomponent.Builder>() {
            @Override
            public AuthUiModule_ContributeRegistrationBeginFragment$app_release
                .RegistrationBeginFragmentSubcomponent.Builder get() {
              return new RegistrationBeginFragmentSubcomponentBuilder();
            }
          };
      this.registrationEndFragmentSubcomponentBuilderProvider =
          new Provider<AuthUiModule_ContributeRegistrationEndFragment$app_release
              .RegistrationEndFragmentSubcomponent.Builder>() {
            @Override
            public AuthUiModule_ContributeRegistrationEndFragment$app_release
                .RegistrationEndFragmentSubcomponent.Builder get() {
              return new RegistrationEndFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Fresh factory over Account and Auth view models per call.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Inherited fields, then the facade and factory through the base-auth injector.
     */
    private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAuthActivity_MembersInjector.injectSocialLoginFacade(instance, socialLoginFacadeProvider.get());
      BaseAuthActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Two entries: AccountViewModel and AuthViewModel.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap
          .<Class<? extends ViewModel>, Provider<ViewModel>>of(
              AccountViewModel.class, ((Provider) AccountViewModel_Factory.create()),
              AuthViewModel.class, ((Provider) AuthViewModel_Factory.create()));
    }

    /**
     * Dispatcher restricted to the registration fragments.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * Two-entry fragment map; values are this subcomponent's providers.
     */
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              of(
              RegistrationBeginFragment.class,
                  ((Provider) registrationBeginFragmentSubcomponentBuilderProvider),
              RegistrationEndFragment.class,
                  ((Provider) registrationEndFragmentSubcomponentBuilderProvider));
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(RegistrationActivity activity) {
      injectRegistrationActivity(activity);
    }

    /**
     * Begin-fragment builder scoped to RegistrationActivity's subcomponent.
     */
    private final class RegistrationBeginFragmentSubcomponentBuilder extends AuthUiModule_ContributeRegistrationBeginFragment$app_release.RegistrationBeginFragmentSubcomponent.Builder {
      private RegistrationBeginFragment seedInstance;

      @Override
      public AuthUiModule_ContributeRegistrationBeginFragment$app_release.RegistrationBeginFragmentSubcomponent build() {
        if (seedInstance == null) {
          // An unseeded build throws IllegalStateException naming RegistrationBeginFragment.
          throw new IllegalStateException(RegistrationBeginFragment.class.getCanonicalName() + " must be set");
        }
        return new RegistrationBeginFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegistrationBeginFragment fragment) {
        // A null fragment throws NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * End-fragment builder scoped to RegistrationActivity's subcomponent.
     */
    private final class RegistrationEndFragmentSubcomponentBuilder extends AuthUiModule_ContributeRegistrationEndFragment$app_release.RegistrationEndFragmentSubcomponent.Builder {
      private RegistrationEndFragment seedInstance;

      @Override
      public AuthUiModule_ContributeRegistrationEndFragment$app_release.RegistrationEndFragmentSubcomponent build() {
        if (seedInstance == null) {
          // An unseeded build throws IllegalStateException naming RegistrationEndFragment.
          throw new IllegalStateException(RegistrationEndFragment.class.getCanonicalName() + " must be set");
        }
        return new RegistrationEndFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegistrationEndFragment fragment) {
        // A null fragment throws NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Supplies the begin fragment with RegistrationActivity's factory.
     */
    private final class RegistrationBeginFragmentSubcomponentImpl implements AuthUiModule_ContributeRegistrationBeginFragment$app_release.RegistrationBeginFragmentSubcomponent {
      private RegistrationBeginFragmentSubcomponentImpl(RegistrationBeginFragmentSubcomponentBuilder builder) {

      }

      private RegistrationBeginFragment injectRegistrationBeginFragment(RegistrationBeginFragment instance) {
        // Resolves through RegistrationActivitySubcomponentImpl.this to the two-key map.
        RegistrationBeginFragment_MembersInjector.injectViewModelFactory(instance, RegistrationActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(RegistrationBeginFragment fragment) {
        injectRegistrationBeginFragment(fragment);
      }
    }

    /**
     * Supplies the end fragment with RegistrationActivity's factory.
     */
    private final class RegistrationEndFragmentSubcomponentImpl implements AuthUiModule_ContributeRegistrationEndFragment$app_release.RegistrationEndFragmentSubcomponent {
      private RegistrationEndFragmentSubcomponentImpl(RegistrationEndFragmentSubcomponentBuilder builder) {

      }

      private RegistrationEndFragment injectRegistrationEndFragment(RegistrationEndFragment instance) {
        // Same resolution as the begin fragment.
        RegistrationEndFragment_MembersInjector.injectViewModelFactory(instance, RegistrationActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(RegistrationEndFragment fragment) {
        injectRegistrationEndFragment(fragment);
      }
    }
  }

  /**
   * Subcomponent for ProfileAuthorizationSettingsActivity. It carries the registration fragments
   * and the Account-plus-Auth view-model map, but sets the activity's factory through that
   * activity's own members injector and injects no social login facade.
   */
  private final class ProfileAuthorizationSettingsActivitySubcomponentImpl
      implements UiModule_ContributeProfileAuthorizationSettingsActivity$app_release
          .ProfileAuthorizationSettingsActivitySubcomponent {
    /**
     * New begin-fragment builder per get.
     */
    private Provider<AuthUiModule_ContributeRegistrationBeginFragment$app_release
            .RegistrationBeginFragmentSubcomponent.Builder>
        registrationBeginFragmentSubcomponentBuilderProvider;

    /**
     * New end-fragment builder per get.
     */
    private Provider<AuthUiModule_ContributeRegistrationEndFragment$app_release
            .RegistrationEndFragmentSubcomponent.Builder>
        registrationEndFragmentSubcomponentBuilderProvider;

    /**
     * Calls initialize so the fragment providers exist before the fragment map is built.
     */
    private ProfileAuthorizationSettingsActivitySubcomponentImpl(
        ProfileAuthorizationSettingsActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Assigns the two fragment builder providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ProfileAuthorizationSettingsActivitySubcomponentBuilder builder) {
      this.registrationBeginFragmentSubcomponentBuilderProvider =
          new Provider<AuthUiModule_ContributeRegistrationBeginFragment$app_release
              .RegistrationBeginFragmentSubcomponent.Builder>() {
            @Override
            public AuthUiModule_ContributeRegistrationBeginFragment$app_release
                .RegistrationBeginFragmentSubcomponent.Builder get() {
              return new RegistrationBeginFragmentSubcomponentBuilder();
            }
          };
      this.registrationEndFragmentSubcomponentBuilderProvider =
          new Provider<AuthUiModule_ContributeRegistrationEndFragment$app_release
              .RegistrationEndFragmentSubcomponent.Builder>() {
            @Override
            public AuthUiModule_ContributeRegistrationEndFragment$app_release
                .RegistrationEndFragmentSubcomponent.Builder get() {
              return new RegistrationEndFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Fresh factory per call over the two auth-related keys.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Sets the pin lock and fragment dispatcher, then only the view-model factory; unlike the
     * base-auth screens, no facade is injected.
     */
    private ProfileAuthorizationSettingsActivity injectProfileAuthorizationSettingsActivity(
        ProfileAuthorizationSettingsActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      ProfileAuthorizationSettingsActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Two entries: AccountViewModel and AuthViewModel.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap
          .<Class<? extends ViewModel>, Provider<ViewModel>>of(
              AccountViewModel.class, ((Provider) AccountViewModel_Factory.create()),
              AuthViewModel.class, ((Provider) AuthViewModel_Factory.create()));
    }

    /**
     * Dispatcher for the two registration fragment classes.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * Two-entry fragment map keyed by exact fragment class.
     */
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              of(
              RegistrationBeginFragment.class,
                  ((Provider) registrationBeginFragmentSubcomponentBuilderProvider),
              RegistrationEndFragment.class,
                  ((Provider) registrationEndFragmentSubcomponentBuilderProvider));
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(ProfileAuthorizationSettingsActivity activity) {
      injectProfileAuthorizationSettingsActivity(activity);
    }

    /**
     * Begin-fragment builder scoped to this settings subcomponent.
     */
    private final class RegistrationBeginFragmentSubcomponentBuilder extends AuthUiModule_ContributeRegistrationBeginFragment$app_release.RegistrationBeginFragmentSubcomponent.Builder {
      private RegistrationBeginFragment seedInstance;

      @Override
      public AuthUiModule_ContributeRegistrationBeginFragment$app_release.RegistrationBeginFragmentSubcomponent build() {
        if (seedInstance == null) {
          // An unseeded build throws IllegalStateException naming RegistrationBeginFragment.
          throw new IllegalStateException(RegistrationBeginFragment.class.getCanonicalName() + " must be set");
        }
        return new RegistrationBeginFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegistrationBeginFragment fragment) {
        // A null fragment throws NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * End-fragment builder scoped to this settings subcomponent.
     */
    private final class RegistrationEndFragmentSubcomponentBuilder extends AuthUiModule_ContributeRegistrationEndFragment$app_release.RegistrationEndFragmentSubcomponent.Builder {
      private RegistrationEndFragment seedInstance;

      @Override
      public AuthUiModule_ContributeRegistrationEndFragment$app_release.RegistrationEndFragmentSubcomponent build() {
        if (seedInstance == null) {
          // An unseeded build throws IllegalStateException naming RegistrationEndFragment.
          throw new IllegalStateException(RegistrationEndFragment.class.getCanonicalName() + " must be set");
        }
        return new RegistrationEndFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegistrationEndFragment fragment) {
        // A null fragment throws NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Injects the begin fragment's factory from this settings screen.
     */
    private final class RegistrationBeginFragmentSubcomponentImpl implements AuthUiModule_ContributeRegistrationBeginFragment$app_release.RegistrationBeginFragmentSubcomponent {
      private RegistrationBeginFragmentSubcomponentImpl(RegistrationBeginFragmentSubcomponentBuilder builder) {

      }

      private RegistrationBeginFragment injectRegistrationBeginFragment(RegistrationBeginFragment instance) {
        // The qualified this picks ProfileAuthorizationSettingsActivitySubcomponentImpl's map with
        // Account and Auth.
        RegistrationBeginFragment_MembersInjector.injectViewModelFactory(instance, ProfileAuthorizationSettingsActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(RegistrationBeginFragment fragment) {
        injectRegistrationBeginFragment(fragment);
      }
    }

    /**
     * Injects the end fragment's factory from this settings screen.
     */
    private final class RegistrationEndFragmentSubcomponentImpl implements AuthUiModule_ContributeRegistrationEndFragment$app_release.RegistrationEndFragmentSubcomponent {
      private RegistrationEndFragmentSubcomponentImpl(RegistrationEndFragmentSubcomponentBuilder builder) {

      }

      private RegistrationEndFragment injectRegistrationEndFragment(RegistrationEndFragment instance) {
        // Same two-key factory as the begin fragment.
        RegistrationEndFragment_MembersInjector.injectViewModelFactory(instance, ProfileAuthorizationSettingsActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(RegistrationEndFragment fragment) {
        injectRegistrationEndFragment(fragment);
      }
    }
  }

  /**
   * Subcomponent for ResetPasswordActivity. Its two fragments and the activity all receive a
   * factory holding AccountViewModel and ResetPasswordViewModel; AuthViewModel is absent here.
   */
  private final class ResetPasswordActivitySubcomponentImpl
      implements UiModule_ContributeResetPasswordActivity$app_release.ResetPasswordActivitySubcomponent {
    /**
     * New reset-password begin-fragment builder per get.
     */
    private Provider<ResetPasswordUiModule_ContributeResetPasswordBeginFragment$app_release
            .ResetPasswordBeginFragmentSubcomponent.Builder>
        resetPasswordBeginFragmentSubcomponentBuilderProvider;

    /**
     * New reset-password end-fragment builder per get.
     */
    private Provider<ResetPasswordUiModule_ContributeResetPasswordEndFragment$app_release
            .ResetPasswordEndFragmentSubcomponent.Builder>
        resetPasswordEndFragmentSubcomponentBuilderProvider;

    /**
     * Calls initialize so both fragment providers are non-null before ImmutableMap.of reads them.
     */
    private ResetPasswordActivitySubcomponentImpl(ResetPasswordActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Assigns the two reset-password fragment providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ResetPasswordActivitySubcomponentBuilder builder) {
      this.resetPasswordBeginFragmentSubcomponentBuilderProvider =
          new Provider<ResetPasswordUiModule_ContributeResetPasswordBeginFragment$app_release
              .ResetPasswordBeginFragmentSubcomponent.Builder>() {
            @Override
            public ResetPasswordUiModule_ContributeResetPasswordBeginFragment$app_release
                .ResetPasswordBeginFragmentSubcomponent.Builder get() {
              return new ResetPasswordBeginFragmentSubcomponentBuilder();
            }
          };
      this.resetPasswordEndFragmentSubcomponentBuilderProvider =
          new Provider<ResetPasswordUiModule_ContributeResetPasswordEndFragment$app_release
              .ResetPasswordEndFragmentSubcomponent.Builder>() {
            @Override
            public ResetPasswordUiModule_ContributeResetPasswordEndFragment$app_release
                .ResetPasswordEndFragmentSubcomponent.Builder get() {
              return new ResetPasswordEndFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Fresh factory per call over the reset-password map.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Base fields, then ResetPasswordActivity's own factory field.
     */
    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      ResetPasswordActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Two entries. A lookup of ResetPasswordViewModel.class finds its provider, while
     * AuthViewModel.class finds nothing in this screen.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap
          .<Class<? extends ViewModel>, Provider<ViewModel>>of(
              AccountViewModel.class, ((Provider) AccountViewModel_Factory.create()),
              ResetPasswordViewModel.class,
                  ((Provider) ResetPasswordViewModel_Factory.create()));
    }

    /**
     * Dispatcher limited to the reset-password begin and end fragments.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * Keys are the two reset-password fragment classes; the registration fragments are not bound
     * here.
     */
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              of(
              ResetPasswordBeginFragment.class,
                  ((Provider) resetPasswordBeginFragmentSubcomponentBuilderProvider),
              ResetPasswordEndFragment.class,
                  ((Provider) resetPasswordEndFragmentSubcomponentBuilderProvider));
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(ResetPasswordActivity activity) {
      injectResetPasswordActivity(activity);
    }

    /**
     * Builder for ResetPasswordBeginFragment within this screen.
     */
    private final class ResetPasswordBeginFragmentSubcomponentBuilder extends ResetPasswordUiModule_ContributeResetPasswordBeginFragment$app_release.ResetPasswordBeginFragmentSubcomponent.Builder {
      private ResetPasswordBeginFragment seedInstance;

      @Override
      public ResetPasswordUiModule_ContributeResetPasswordBeginFragment$app_release.ResetPasswordBeginFragmentSubcomponent build() {
        if (seedInstance == null) {
          // An unseeded build throws IllegalStateException naming ResetPasswordBeginFragment.
          throw new IllegalStateException(ResetPasswordBeginFragment.class.getCanonicalName() + " must be set");
        }
        return new ResetPasswordBeginFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ResetPasswordBeginFragment fragment) {
        // A null fragment throws NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for ResetPasswordEndFragment within this screen.
     */
    private final class ResetPasswordEndFragmentSubcomponentBuilder extends ResetPasswordUiModule_ContributeResetPasswordEndFragment$app_release.ResetPasswordEndFragmentSubcomponent.Builder {
      private ResetPasswordEndFragment seedInstance;

      @Override
      public ResetPasswordUiModule_ContributeResetPasswordEndFragment$app_release.ResetPasswordEndFragmentSubcomponent build() {
        if (seedInstance == null) {
          // An unseeded build throws IllegalStateException naming ResetPasswordEndFragment.
          throw new IllegalStateException(ResetPasswordEndFragment.class.getCanonicalName() + " must be set");
        }
        return new ResetPasswordEndFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ResetPasswordEndFragment fragment) {
        // A null fragment throws NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Injects the begin fragment's view-model factory.
     */
    private final class ResetPasswordBeginFragmentSubcomponentImpl implements ResetPasswordUiModule_ContributeResetPasswordBeginFragment$app_release.ResetPasswordBeginFragmentSubcomponent {
      private ResetPasswordBeginFragmentSubcomponentImpl(ResetPasswordBeginFragmentSubcomponentBuilder builder) {

      }

      private ResetPasswordBeginFragment injectResetPasswordBeginFragment(ResetPasswordBeginFragment instance) {
        // Uses ResetPasswordActivitySubcomponentImpl.this, so the fragment sees
        // ResetPasswordViewModel.
        ResetPasswordBeginFragment_MembersInjector.injectViewModelFactory(instance, ResetPasswordActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(ResetPasswordBeginFragment fragment) {
        injectResetPasswordBeginFragment(fragment);
      }
    }

    /**
     * Injects the end fragment's view-model factory.
     */
    private final class ResetPasswordEndFragmentSubcomponentImpl implements ResetPasswordUiModule_ContributeResetPasswordEndFragment$app_release.ResetPasswordEndFragmentSubcomponent {
      private ResetPasswordEndFragmentSubcomponentImpl(ResetPasswordEndFragmentSubcomponentBuilder builder) {

      }

      private ResetPasswordEndFragment injectResetPasswordEndFragment(ResetPasswordEndFragment instance) {
        // Same reset-password map as the begin fragment and activity.
        ResetPasswordEndFragment_MembersInjector.injectViewModelFactory(instance, ResetPasswordActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(ResetPasswordEndFragment fragment) {
        injectResetPasswordEndFragment(fragment);
      }
    }
  }

  /**
   * Subcomponent for StorageExplorerActivity, binding FolderExplorerFragment and
   * FilesListFragment. Both the activity and its fragments get a factory over four view models.
   * The same two fragment classes are bound again in SharePreviewActivitySubcomponentImpl with a
   * different map, so which view models a fragment can obtain depends on its host activity.
   */
  private final class StorageExplorerActivitySubcomponentImpl
      implements UiModule_ContributeStorageExplorerActivity$app_release.StorageExplorerActivitySubcomponent {
    /**
     * Returns a new FolderExplorerFragment builder per get; its type comes from the module named
     * ContributeFilesExplorerFragment, while the map key is FolderExplorerFragment.class.
     */
    private Provider<StorageExplorerUiModule_ContributeFilesExplorerFragment$app_release
                .FolderExplorerFragmentSubcomponent.Builder>
        folderExplorerFragmentSubcomponentBuilderProvider;

    /**
     * Returns a new FilesListFragment builder per get, keyed by FilesListFragment.class.
     */
    private Provider<StorageExplorerUiModule_ContributeFilesListFragment$app_release
                .FilesListFragmentSubcomponent.Builder>
        filesListFragmentSubcomponentBuilderProvider;

    /**
     * Calls initialize so both fragment providers exist before the fragment map is built.
     */
    private StorageExplorerActivitySubcomponentImpl(StorageExplorerActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Assigns the folder explorer and files list builder providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final StorageExplorerActivitySubcomponentBuilder builder) {
      this.folderExplorerFragmentSubcomponentBuilderProvider =
          new Provider<StorageExplorerUiModule_ContributeFilesExplorerFragment$app_release
              .FolderExplorerFragmentSubcomponent.Builder>() {
            @Override
            public StorageExplorerUiModule_ContributeFilesExplorerFragment$app_release
                .FolderExplorerFragmentSubcomponent.Builder get() {
              return new StorageExplorerFolderExplorerFragmentSubcomponentBuilder();
            }
          };
      this.filesListFragmentSubcomponentBuilderProvider =
          new Provider<StorageExplorerUiModule_ContributeFilesListFragment$app_release
              .FilesListFragmentSubcomponent.Builder>() {
            @Override
            public StorageExplorerUiModule_ContributeFilesListFragment$app_release
                .FilesListFragmentSubcomponent.Builder get() {
              return new StorageExplorerFilesListFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Fresh factory per call over the four-entry map.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Base fields, then StorageExplorerActivity's view-model factory.
     */
    private StorageExplorerActivity injectStorageExplorerActivity(StorageExplorerActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      StorageExplorerActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Four entries: Account, StorageExplorer, FolderExplorer and FilesLayoutType view models.
     * Worked lookup: FolderExplorerViewModel.class returns the provider from
     * FolderExplorerViewModel_Factory.create(), and SharePreviewViewModel.class finds nothing.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap
          .<Class<? extends ViewModel>, Provider<ViewModel>>of(
              AccountViewModel.class, ((Provider) AccountViewModel_Factory.create()),
              StorageExplorerViewModel.class,
                  ((Provider) StorageExplorerViewModel_Factory.create()),
              FolderExplorerViewModel.class,
                  ((Provider) FolderExplorerViewModel_Factory.create()),
              FilesLayoutTypeViewModel.class,
                  ((Provider) FilesLayoutTypeViewModel_Factory.create()));
    }

    /**
     * Dispatcher for the two explorer fragment classes, matched by exact runtime class.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * Two-entry fragment map; the keys must stay distinct or ImmutableMap.of throws.
     */
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              of(
              FolderExplorerFragment.class,
                  ((Provider) folderExplorerFragmentSubcomponentBuilderProvider),
              FilesListFragment.class,
                  ((Provider) filesListFragmentSubcomponentBuilderProvider));
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(StorageExplorerActivity activity) {
      injectStorageExplorerActivity(activity);
    }

    /**
     * FolderExplorerFragment builder for the storage screen; the StorageExplorer prefix separates
     * it from the share-preview builder of the same fragment.
     */
    private final class StorageExplorerFolderExplorerFragmentSubcomponentBuilder extends StorageExplorerUiModule_ContributeFilesExplorerFragment$app_release.FolderExplorerFragmentSubcomponent.Builder {
      private FolderExplorerFragment seedInstance;

      @Override
      public StorageExplorerUiModule_ContributeFilesExplorerFragment$app_release.FolderExplorerFragmentSubcomponent build() {
        if (seedInstance == null) {
          // An unseeded build throws IllegalStateException naming FolderExplorerFragment.
          throw new IllegalStateException(FolderExplorerFragment.class.getCanonicalName() + " must be set");
        }
        return new StorageExplorerFolderExplorerFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FolderExplorerFragment fragment) {
        // A null fragment throws NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * FilesListFragment builder for the storage screen.
     */
    private final class StorageExplorerFilesListFragmentSubcomponentBuilder extends StorageExplorerUiModule_ContributeFilesListFragment$app_release.FilesListFragmentSubcomponent.Builder {
      private FilesListFragment seedInstance;

      @Override
      public StorageExplorerUiModule_ContributeFilesListFragment$app_release.FilesListFragmentSubcomponent build() {
        if (seedInstance == null) {
          // An unseeded build throws IllegalStateException naming FilesListFragment.
          throw new IllegalStateException(FilesListFragment.class.getCanonicalName() + " must be set");
        }
        return new StorageExplorerFilesListFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FilesListFragment fragment) {
        // A null fragment throws NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Injects FolderExplorerFragment with the storage screen's factory.
     */
    private final class StorageExplorerFolderExplorerFragmentSubcomponentImpl implements StorageExplorerUiModule_ContributeFilesExplorerFragment$app_release.FolderExplorerFragmentSubcomponent {
      private StorageExplorerFolderExplorerFragmentSubcomponentImpl(StorageExplorerFolderExplorerFragmentSubcomponentBuilder builder) {

      }

      private FolderExplorerFragment injectFolderExplorerFragment(FolderExplorerFragment instance) {
        // StorageExplorerActivitySubcomponentImpl.this gives the four-entry map including
        // StorageExplorerViewModel.
        FolderExplorerFragment_MembersInjector.injectViewModelFactory(instance, StorageExplorerActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(FolderExplorerFragment fragment) {
        injectFolderExplorerFragment(fragment);
      }
    }

    /**
     * Injects FilesListFragment with the storage screen's factory.
     */
    private final class StorageExplorerFilesListFragmentSubcomponentImpl implements StorageExplorerUiModule_ContributeFilesListFragment$app_release.FilesListFragmentSubcomponent {
      private StorageExplorerFilesListFragmentSubcomponentImpl(StorageExplorerFilesListFragmentSubcomponentBuilder builder) {

      }

      private FilesListFragment injectFilesListFragment(FilesListFragment instance) {
        // Same four-key factory as its sibling fragment.
        FilesListFragment_MembersInjector.injectViewModelFactory(instance, StorageExplorerActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(FilesListFragment fragment) {
        injectFilesListFragment(fragment);
      }
    }
  }

  /**
   * Subcomponent for ImagePreviewActivity. It sets only the pin lock and an empty androidx
   * fragment dispatcher; there is no view-model factory.
   */
  private final class ImagePreviewActivitySubcomponentImpl
      implements UiModule_ContributeImagePreviewActivity$app_release.ImagePreviewActivitySubcomponent {
    /**
     * Builder argument unused beyond construction; no state is read.
     */
    private ImagePreviewActivitySubcomponentImpl(ImagePreviewActivitySubcomponentBuilder builder) {

    }

    /**
     * Sets the two base fields only.
     */
    private ImagePreviewActivity injectImagePreviewActivity(ImagePreviewActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Both maps empty, so fragments in this activity cannot be injected through it.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          ImmutableMap.of(), ImmutableMap.of());
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(ImagePreviewActivity activity) {
      injectImagePreviewActivity(activity);
    }
  }

  /**
   * Subcomponent for FolderSelectorActivity. It binds one fragment,
   * TransferFolderSelectorFragment, and both the activity and the fragment get a factory with
   * Account, FolderSelectorFragment and FolderSelectorActivity view models.
   */
  private final class FolderSelectorActivitySubcomponentImpl
      implements UiModule_ContributeFolderSelectorActivity$app_release.FolderSelectorActivitySubcomponent {
    /**
     * New TransferFolderSelectorFragment builder per get.
     */
    private Provider<FolderSelectorUIModule_ContributeTransferFolderSelectorFragment$app_release
                .TransferFolderSelectorFragmentSubcomponent.Builder>
        transferFolderSelectorFragmentSubcomponentBuilderProvider;

    /**
     * Calls initialize so the single fragment provider is set before the map is built.
     */
    private FolderSelectorActivitySubcomponentImpl(FolderSelectorActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Assigns the one fragment builder provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FolderSelectorActivitySubcomponentBuilder builder) {
      this.transferFolderSelectorFragmentSubcomponentBuilderProvider =
          new Provider<FolderSelectorUIModule_ContributeTransferFolderSelectorFragment$app_release
              .TransferFolderSelectorFragmentSubcomponent.Builder>() {
            @Override
            public FolderSelectorUIModule_ContributeTransferFolderSelectorFragment$app_release
                .TransferFolderSelectorFragmentSubcomponent.Builder get() {
              return new TransferFolderSelectorFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Fresh factory per call over the three-entry map.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Base fields, then FolderSelectorActivity's view-model factory.
     */
    private FolderSelectorActivity injectFolderSelectorActivity(FolderSelectorActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      FolderSelectorActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Three entries. Both the fragment's and the activity's view models are present because the
     * fragment resolves its factory through this same method.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap
          .<Class<? extends ViewModel>, Provider<ViewModel>>of(
              AccountViewModel.class, ((Provider) AccountViewModel_Factory.create()),
              FolderSelectorFragmentViewModel.class,
                  ((Provider) FolderSelectorFragmentViewModel_Factory.create()),
              FolderSelectorActivityViewModel.class,
                  ((Provider) FolderSelectorActivityViewModel_Factory.create()));
    }

    /**
     * Dispatcher for the one transfer fragment class.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * One-entry fragment map keyed by TransferFolderSelectorFragment.class.
     */
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              of(
              TransferFolderSelectorFragment.class,
                  ((Provider) transferFolderSelectorFragmentSubcomponentBuilderProvider));
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(FolderSelectorActivity activity) {
      injectFolderSelectorActivity(activity);
    }

    /**
     * Builder for TransferFolderSelectorFragment within this screen.
     */
    private final class TransferFolderSelectorFragmentSubcomponentBuilder extends FolderSelectorUIModule_ContributeTransferFolderSelectorFragment$app_release.TransferFolderSelectorFragmentSubcomponent.Builder {
      private TransferFolderSelectorFragment seedInstance;

      @Override
      public FolderSelectorUIModule_ContributeTransferFolderSelectorFragment$app_release.TransferFolderSelectorFragmentSubcomponent build() {
        if (seedInstance == null) {
          // An unseeded build throws IllegalStateException naming TransferFolderSelectorFragment.
          throw new IllegalStateException(TransferFolderSelectorFragment.class.getCanonicalName() + " must be set");
        }
        return new TransferFolderSelectorFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TransferFolderSelectorFragment fragment) {
        // A null fragment throws NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Injects the transfer fragment's view-model factory.
     */
    private final class TransferFolderSelectorFragmentSubcomponentImpl implements FolderSelectorUIModule_ContributeTransferFolderSelectorFragment$app_release.TransferFolderSelectorFragmentSubcomponent {
      private TransferFolderSelectorFragmentSubcomponentImpl(TransferFolderSelectorFragmentSubcomponentBuilder builder) {

      }

      private TransferFolderSelectorFragment injectTransferFolderSelectorFragment(TransferFolderSelectorFragment instance) {
        // The qualified this yields the three-key folder selector map.
        TransferFolderSelectorFragment_MembersInjector.injectViewModelFactory(instance, FolderSelectorActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(TransferFolderSelectorFragment fragment) {
        injectTransferFolderSelectorFragment(fragment);
      }
    }
  }

  /**
   * Subcomponent for SettingsActivity. It declares no getViewModelFactory, so the call below
   * resolves to the outer component's method and the activity gets a factory that knows only
   * AccountViewModel.
   */
  private final class SettingsActivitySubcomponentImpl
      implements UiModule_ContributeProfileActivity$app_release.SettingsActivitySubcomponent {
    /**
     * No state is read from the builder.
     */
    private SettingsActivitySubcomponentImpl(SettingsActivitySubcomponentBuilder builder) {

    }

    /**
     * Sets the pin lock, an empty fragment dispatcher, then a factory built from the outer
     * one-entry map.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // getViewModelFactory here is DaggerAppComponent's method, reached through the enclosing
      // instance.
      SettingsActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Both maps empty; no fragment in SettingsActivity is injected through this.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          ImmutableMap.of(), ImmutableMap.of());
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }
  }

  /**
   * Subcomponent for SplashActivity. It has its own two-entry view-model map and an empty fragment
   * dispatcher.
   */
  private final class SplashActivitySubcomponentImpl
      implements UiModule_ContributeSplashActivity$app_release.SplashActivitySubcomponent {
    /**
     * No state is read from the builder.
     */
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {

    }

    /**
     * Base fields, then a factory over Account and Splash view models.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      SplashActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Shadows the outer method, so SplashActivity gets SplashViewModel as well as
     * AccountViewModel.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Two entries: AccountViewModel and SplashViewModel.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap
          .<Class<? extends ViewModel>, Provider<ViewModel>>of(
              AccountViewModel.class, ((Provider) AccountViewModel_Factory.create()),
              SplashViewModel.class, ((Provider) SplashViewModel_Factory.create()));
    }

    /**
     * Both maps empty.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          ImmutableMap.of(), ImmutableMap.of());
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }
  }

  /**
   * Subcomponent for SecuritySettingsActivity. It sets only the pin lock and an empty fragment
   * dispatcher, with no view-model factory.
   */
  private final class SecuritySettingsActivitySubcomponentImpl
      implements UiModule_ContributeSecuritySettingsActivity$app_release.SecuritySettingsActivitySubcomponent {
    /**
     * No state is read from the builder.
     */
    private SecuritySettingsActivitySubcomponentImpl(SecuritySettingsActivitySubcomponentBuilder builder) {

    }

    /**
     * Only the two base fields are set.
     */
    private SecuritySettingsActivity injectSecuritySettingsActivity(SecuritySettingsActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Both maps empty.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          ImmutableMap.of(), ImmutableMap.of());
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(SecuritySettingsActivity activity) {
      injectSecuritySettingsActivity(activity);
    }
  }

  /**
   * Subcomponent for ProfileSettingsActivity. Like the Settings one, it has no factory method of
   * its own, so it uses the outer one-entry map.
   */
  private final class ProfileSettingsActivitySubcomponentImpl
      implements UiModule_ContributeProfileProfileSettingsActivity$app_release.ProfileSettingsActivitySubcomponent {
    /**
     * No state is read from the builder.
     */
    private ProfileSettingsActivitySubcomponentImpl(
        ProfileSettingsActivitySubcomponentBuilder builder) {

    }

    /**
     * Base fields, then a factory that only knows AccountViewModel.
     */
    private ProfileSettingsActivity injectProfileSettingsActivity(ProfileSettingsActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // Resolves to DaggerAppComponent's getViewModelFactory via the enclosing instance.
      ProfileSettingsActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Both maps empty.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          ImmutableMap.of(), ImmutableMap.of());
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(ProfileSettingsActivity activity) {
      injectProfileSettingsActivity(activity);
    }
  }

  /**
   * Subcomponent for GDPRActivity; it sets only the pin lock and an empty fragment dispatcher.
   */
  private final class GDPRActivitySubcomponentImpl
      implements UiModule_ContributeGDPRActivity$app_release.GDPRActivitySubcomponent {
    /**
     * No state is read from the builder.
     */
    private GDPRActivitySubcomponentImpl(GDPRActivitySubcomponentBuilder builder) {

    }

    /**
     * Only the two base fields are set.
     */
    private GDPRActivity injectGDPRActivity(GDPRActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Both maps empty.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          ImmutableMap.of(), ImmutableMap.of());
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(GDPRActivity activity) {
      injectGDPRActivity(activity);
    }
  }

  /**
   * Subcomponent for VideoPreviewActivity; it sets only the two base fields.
   */
  private final class VideoPreviewActivitySubcomponentImpl
      implements UiModule_ContributeVideoPreviewActivity$app_release.VideoPreviewActivitySubcomponent {
    /**
     * No state is read from the builder.
     */
    private VideoPreviewActivitySubcomponentImpl(VideoPreviewActivitySubcomponentBuilder builder) {

    }

    /**
     * Pin lock then empty fragment dispatcher.
     */
    private VideoPreviewActivity injectVideoPreviewActivity(VideoPreviewActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Both maps empty.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          ImmutableMap.of(), ImmutableMap.of());
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(VideoPreviewActivity activity) {
      injectVideoPreviewActivity(activity);
    }
  }

  /**
   * Subcomponent for AudioPlayerActivity; it sets only the two base fields.
   */
  private final class AudioPlayerActivitySubcomponentImpl
      implements UiModule_ContributeAudioPlayerActivity$app_release.AudioPlayerActivitySubcomponent {
    /**
     * No state is read from the builder.
     */
    private AudioPlayerActivitySubcomponentImpl(AudioPlayerActivitySubcomponentBuilder builder) {

    }

    /**
     * Pin lock then empty fragment dispatcher.
     */
    private AudioPlayerActivity injectAudioPlayerActivity(AudioPlayerActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Both maps empty.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          ImmutableMap.of(), ImmutableMap.of());
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(AudioPlayerActivity activity) {
      injectAudioPlayerActivity(activity);
    }
  }

  /**
   * Subcomponent for AboutActivity; it sets only the two base fields.
   */
  private final class AboutActivitySubcomponentImpl
      implements UiModule_ContributeAboutActivity$app_release.AboutActivitySubcomponent {
    /**
     * No state is read from the builder.
     */
    private AboutActivitySubcomponentImpl(AboutActivitySubcomponentBuilder builder) {

    }

    /**
     * Pin lock then empty fragment dispatcher.
     */
    private AboutActivity injectAboutActivity(AboutActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Both maps empty.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          ImmutableMap.of(), ImmutableMap.of());
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(AboutActivity activity) {
      injectAboutActivity(activity);
    }
  }

  /**
   * Subcomponent for QrCapturingActivity; it sets only the two base fields.
   */
  private final class QrCapturingActivitySubcomponentImpl
      implements UiModule_ContributeQrCapturingActivity$app_release.QrCapturingActivitySubcomponent {
    /**
     * No state is read from the builder.
     */
    private QrCapturingActivitySubcomponentImpl(QrCapturingActivitySubcomponentBuilder builder) {

    }

    /**
     * Pin lock then empty fragment dispatcher.
     */
    private QrCapturingActivity injectQrCapturingActivity(QrCapturingActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Both maps empty.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          ImmutableMap.of(), ImmutableMap.of());
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(QrCapturingActivity activity) {
      injectQrCapturingActivity(activity);
    }
  }

  /**
   * Subcomponent for FileInfoActivity; it sets only the two base fields.
   */
  private final class FileInfoActivitySubcomponentImpl
      implements UiModule_ContributeFileInfoActivity$app_release.FileInfoActivitySubcomponent {
    /**
     * No state is read from the builder.
     */
    private FileInfoActivitySubcomponentImpl(FileInfoActivitySubcomponentBuilder builder) {

    }

    /**
     * Pin lock then empty fragment dispatcher.
     */
    private FileInfoActivity injectFileInfoActivity(FileInfoActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Both maps empty.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          ImmutableMap.of(), ImmutableMap.of());
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(FileInfoActivity activity) {
      injectFileInfoActivity(activity);
    }
  }

  /**
   * Subcomponent for ShareActivity; it sets only the two base fields, with no view-model factory.
   */
  private final class ShareActivitySubcomponentImpl
      implements UiModule_ContributeShareActivity$app_release.ShareActivitySubcomponent {
    /**
     * No state is read from the builder.
     */
    private ShareActivitySubcomponentImpl(ShareActivitySubcomponentBuilder builder) {

    }

    /**
     * Pin lock then empty fragment dispatcher.
     */
    private ShareActivity injectShareActivity(ShareActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Both maps empty.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          ImmutableMap.of(), ImmutableMap.of());
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(ShareActivity activity) {
      injectShareActivity(activity);
    }
  }

  /**
   * Subcomponent for QRCodeActivity; it sets only the two base fields.
   */
  private final class QRCodeActivitySubcomponentImpl
      implements UiModule_ContributeQRCodeActivity$app_release.QRCodeActivitySubcomponent {
    /**
     * No state is read from the builder.
     */
    private QRCodeActivitySubcomponentImpl(QRCodeActivitySubcomponentBuilder builder) {

    }

    /**
     * Pin lock then empty fragment dispatcher.
     */
    private QRCodeActivity injectQRCodeActivity(QRCodeActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Both maps empty.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          ImmutableMap.of(), ImmutableMap.of());
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(QRCodeActivity activity) {
      injectQRCodeActivity(activity);
    }
  }

  /**
   * Subcomponent for BinActivity. It has a three-entry view-model map but an empty fragment
   * dispatcher, so its view models are reachable only through the activity's own factory.
   */
  private final class BinActivitySubcomponentImpl
      implements UiModule_ContributeBinActivity$app_release.BinActivitySubcomponent {
    /**
     * No state is read from the builder.
     */
    private BinActivitySubcomponentImpl(BinActivitySubcomponentBuilder builder) {

    }

    /**
     * Base fields, then BinActivity's view-model factory.
     */
    private BinActivity injectBinActivity(BinActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BinActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Fresh factory per call over the bin map.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Three entries: Account, FilesLayoutType and BinExplorer view models;
     * FilesLayoutTypeViewModel is also present in the storage and share-preview maps.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap
          .<Class<? extends ViewModel>, Provider<ViewModel>>of(
              AccountViewModel.class, ((Provider) AccountViewModel_Factory.create()),
              FilesLayoutTypeViewModel.class,
                  ((Provider) FilesLayoutTypeViewModel_Factory.create()),
              BinExplorerViewModel.class,
                  ((Provider) BinExplorerViewModel_Factory.create()));
    }

    /**
     * Both maps empty.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          ImmutableMap.of(), ImmutableMap.of());
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(BinActivity activity) {
      injectBinActivity(activity);
    }
  }

  /**
   * Subcomponent for SharePreviewActivity. It binds FilesListFragment and FolderExplorerFragment
   * under ShareUIModule builder types. Its four-entry map swaps StorageExplorerViewModel for
   * SharePreviewViewModel, so the same fragment classes obtain different view models here than
   * under StorageExplorerActivity.
   */
  private final class SharePreviewActivitySubcomponentImpl
      implements UiModule_ContributeSharePreviewActivity$app_release.SharePreviewActivitySubcomponent {
    /**
     * New share-scoped FilesListFragment builder per get.
     */
    private Provider<ShareUIModule_ContributeFilesListFragment$app_release
                .FilesListFragmentSubcomponent.Builder>
        filesListFragmentSubcomponentBuilderProvider;

    /**
     * New share-scoped FolderExplorerFragment builder per get.
     */
    private Provider<ShareUIModule_ContributeFolderExplorerFragment$app_release
                .FolderExplorerFragmentSubcomponent.Builder>
        folderExplorerFragmentSubcomponentBuilderProvider;

    /**
     * Calls initialize so both fragment providers are set before the fragment map is built.
     */
    private SharePreviewActivitySubcomponentImpl(SharePreviewActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Assigns the files list and folder explorer builder providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SharePreviewActivitySubcomponentBuilder builder) {
      this.filesListFragmentSubcomponentBuilderProvider =
          new Provider<ShareUIModule_ContributeFilesListFragment$app_release
              .FilesListFragmentSubcomponent.Builder>() {
            @Override
            public ShareUIModule_ContributeFilesListFragment$app_release
                .FilesListFragmentSubcomponent.Builder get() {
              return new ShareFilesListFragmentSubcomponentBuilder();
            }
          };
      this.folderExplorerFragmentSubcomponentBuilderProvider =
          new Provider<ShareUIModule_ContributeFolderExplorerFragment$app_release
              .FolderExplorerFragmentSubcomponent.Builder>() {
            @Override
            public ShareUIModule_ContributeFolderExplorerFragment$app_release
                .FolderExplorerFragmentSubcomponent.Builder get() {
              return new ShareFolderExplorerFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Fresh factory per call over the share-preview map.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Base fields, then SharePreviewActivity's view-model factory.
     */
    private SharePreviewActivity injectSharePreviewActivity(SharePreviewActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      SharePreviewActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Four entries: Account, SharePreview, FolderExplorer and FilesLayoutType. Worked lookup:
     * StorageExplorerViewModel.class finds nothing here, while it does in the storage screen.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap
          .<Class<? extends ViewModel>, Provider<ViewModel>>of(
              AccountViewModel.class, ((Provider) AccountViewModel_Factory.create()),
              SharePreviewViewModel.class,
                  ((Provider) SharePreviewViewModel_Factory.create()),
              FolderExplorerViewModel.class,
                  ((Provider) FolderExplorerViewModel_Factory.create()),
              FilesLayoutTypeViewModel.class,
                  ((Provider) FilesLayoutTypeViewModel_Factory.create()));
    }

    /**
     * Dispatcher for the two fragment classes within SharePreviewActivity.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * The same fragment keys as the storage screen, but valued by this subcomponent's own
     * providers.
     */
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              of(
              FilesListFragment.class,
                  ((Provider) filesListFragmentSubcomponentBuilderProvider),
              FolderExplorerFragment.class,
                  ((Provider) folderExplorerFragmentSubcomponentBuilderProvider));
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(SharePreviewActivity activity) {
      injectSharePreviewActivity(activity);
    }

    /**
     * FilesListFragment builder for the share-preview screen; the Share prefix separates it from
     * the storage-screen builder.
     */
    private final class ShareFilesListFragmentSubcomponentBuilder extends ShareUIModule_ContributeFilesListFragment$app_release.FilesListFragmentSubcomponent.Builder {
      private FilesListFragment seedInstance;

      @Override
      public ShareUIModule_ContributeFilesListFragment$app_release.FilesListFragmentSubcomponent build() {
        if (seedInstance == null) {
          // An unseeded build throws IllegalStateException naming FilesListFragment.
          throw new IllegalStateException(FilesListFragment.class.getCanonicalName() + " must be set");
        }
        return new ShareFilesListFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FilesListFragment fragment) {
        // A null fragment throws NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * FolderExplorerFragment builder for the share-preview screen.
     */
    private final class ShareFolderExplorerFragmentSubcomponentBuilder extends ShareUIModule_ContributeFolderExplorerFragment$app_release.FolderExplorerFragmentSubcomponent.Builder {
      private FolderExplorerFragment seedInstance;

      @Override
      public ShareUIModule_ContributeFolderExplorerFragment$app_release.FolderExplorerFragmentSubcomponent build() {
        if (seedInstance == null) {
          // An unseeded build throws IllegalStateException naming FolderExplorerFragment.
          throw new IllegalStateException(FolderExplorerFragment.class.getCanonicalName() + " must be set");
        }
        return new ShareFolderExplorerFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FolderExplorerFragment fragment) {
        // A null fragment throws NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Injects FilesListFragment with the share-preview factory.
     */
    private final class ShareFilesListFragmentSubcomponentImpl implements ShareUIModule_ContributeFilesListFragment$app_release.FilesListFragmentSubcomponent {
      private ShareFilesListFragmentSubcomponentImpl(ShareFilesListFragmentSubcomponentBuilder builder) {

      }

      private FilesListFragment injectFilesListFragment(FilesListFragment instance) {
        // SharePreviewActivitySubcomponentImpl.this gives the map that includes
        // SharePreviewViewModel.
        FilesListFragment_MembersInjector.injectViewModelFactory(instance, SharePreviewActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(FilesListFragment fragment) {
        injectFilesListFragment(fragment);
      }
    }

    /**
     * Injects FolderExplorerFragment with the share-preview factory.
     */
    private final class ShareFolderExplorerFragmentSubcomponentImpl implements ShareUIModule_ContributeFolderExplorerFragment$app_release.FolderExplorerFragmentSubcomponent {
      private ShareFolderExplorerFragmentSubcomponentImpl(ShareFolderExplorerFragmentSubcomponentBuilder builder) {

      }

      private FolderExplorerFragment injectFolderExplorerFragment(FolderExplorerFragment instance) {
        // Same four-key share-preview factory as its sibling fragment.
        FolderExplorerFragment_MembersInjector.injectViewModelFactory(instance, SharePreviewActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(FolderExplorerFragment fragment) {
        injectFolderExplorerFragment(fragment);
      }
    }
  }

  /**
   * Subcomponent for LoadingActivity, reached through the Uploading-named builder. It has a
   * two-entry view-model map and an empty fragment dispatcher.
   */
  private final class LoadingActivitySubcomponentImpl
      implements UiModule_ContributeUploadingActivity$app_release.LoadingActivitySubcomponent {
    /**
     * No state is read from the builder.
     */
    private LoadingActivitySubcomponentImpl(LoadingActivitySubcomponentBuilder builder) {

    }

    /**
     * Base fields, then LoadingActivity's view-model factory.
     */
    private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
      BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, getFexPinLockProvider.get());
      BaseInjectableActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      LoadingActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Shadows the outer method so LoadingViewModel is available.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Two entries: AccountViewModel and LoadingViewModel.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap
          .<Class<? extends ViewModel>, Provider<ViewModel>>of(
              AccountViewModel.class, ((Provider) AccountViewModel_Factory.create()),
              LoadingViewModel.class, ((Provider) LoadingViewModel_Factory.create()));
    }

    /**
     * Both maps empty.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          ImmutableMap.of(), ImmutableMap.of());
    }

    /**
     * Entry point called by the activity dispatcher.
     */
    @Override
    public void inject(LoadingActivity activity) {
      injectLoadingActivity(activity);
    }
  }
}
