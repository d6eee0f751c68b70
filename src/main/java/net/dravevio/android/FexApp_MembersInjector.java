/*
 * Fills in FexApp's injected fields from eight providers. create or the constructor stores the
 * providers; injectMembers calls get on each one, once per call, and writes the results into the
 * instance in a fixed order: the five DispatchingAndroidInjector fields through
 * DaggerApplication_MembersInjector, then injectSetInjected, then the log tree, social login
 * facade and pin lock. The three static inject methods assign single fields directly, so those
 * FexApp fields must be visible from this package.
 */
package net.dravevio.android;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import net.dravevio.android.ui.auth.SocialLoginFacade;
import net.dravevio.pinlock.FexPinLock;

import timber.log.Timber;

public final class FexApp_MembersInjector implements MembersInjector<FexApp> {
  /**
   * Each provider is stored, not called, so nothing is obtained until injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>>
      broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>>
      contentProviderInjectorProvider;

  private final Provider<Timber.Tree> logTreeProvider;

  private final Provider<SocialLoginFacade> socialLoginFacadeProvider;

  private final Provider<FexPinLock> fexPinLockProvider;

  public FexApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<Timber.Tree> logTreeProvider,
      Provider<SocialLoginFacade> socialLoginFacadeProvider,
      Provider<FexPinLock> fexPinLockProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.logTreeProvider = logTreeProvider;
    this.socialLoginFacadeProvider = socialLoginFacadeProvider;
    this.fexPinLockProvider = fexPinLockProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<FexApp> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<Timber.Tree> logTreeProvider,
      Provider<SocialLoginFacade> socialLoginFacadeProvider,
      Provider<FexPinLock> fexPinLockProvider) {
    return new FexApp_MembersInjector(
        activityInjectorProvider,
        broadcastReceiverInjectorProvider,
        fragmentInjectorProvider,
        serviceInjectorProvider,
        contentProviderInjectorProvider,
        logTreeProvider,
        socialLoginFacadeProvider,
        fexPinLockProvider);
  }

  @Override
  public void injectMembers(FexApp instance) {
    // Each get call is made here, at injection time; whether it returns a shared or a new instance
    // depends on how the provider was built.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, broadcastReceiverInjectorProvider.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjectorProvider.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, contentProviderInjectorProvider.get());
    // Runs only after all five injectors have been assigned.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The app-level fields follow the dagger-android ones; if any get throws, the fields after it
    // stay unset.
    injectLogTree(instance, logTreeProvider.get());
    injectSocialLoginFacade(instance, socialLoginFacadeProvider.get());
    injectFexPinLock(instance, fexPinLockProvider.get());
  }

  /**
   * Assigns the field directly; injectMembers uses it, and it can also be called alone to set just
   * this field.
   */
  public static void injectLogTree(FexApp instance, Timber.Tree logTree) {
    instance.logTree = logTree;
  }

  /**
   * Same direct assignment as injectLogTree, for the social login facade.
   */
  public static void injectSocialLoginFacade(FexApp instance, SocialLoginFacade socialLoginFacade) {
    instance.socialLoginFacade = socialLoginFacade;
  }

  /**
   * Same direct assignment, for the pin lock.
   */
  public static void injectFexPinLock(FexApp instance, FexPinLock fexPinLock) {
    instance.fexPinLock = fexPinLock;
  }
}
