/*
 * Injects a GDPRActivity. The activity declares no injected fields of its own, so only the two
 * inherited fields, the pin lock and the fragment injector, are set. Both are delegated to
 * BaseInjectableActivity_MembersInjector.
 */
package net.dravevio.android.ui.auth;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import net.dravevio.android.ui.base.BaseInjectableActivity_MembersInjector;
import net.dravevio.pinlock.FexPinLock;

public final class GDPRActivity_MembersInjector implements MembersInjector<GDPRActivity> {
    private final Provider<FexPinLock> fexPinLockProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

    public GDPRActivity_MembersInjector(Provider<FexPinLock> fexPinLockProvider, Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
        this.fexPinLockProvider = fexPinLockProvider;
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static MembersInjector<GDPRActivity> create(Provider<FexPinLock> fexPinLockProvider, Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
        return new GDPRActivity_MembersInjector(fexPinLockProvider, androidInjectorProvider);
    }

    @Override
    public void injectMembers(GDPRActivity instance) {
        BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, fexPinLockProvider.get());
        BaseInjectableActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    }
}
