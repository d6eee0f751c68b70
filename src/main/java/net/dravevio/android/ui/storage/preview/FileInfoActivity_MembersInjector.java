/*
 * Fills the injectable fields of a FileInfoActivity. The two providers are fixed at construction,
 * and each injectMembers call takes one value from each provider and hands it to the static
 * helpers of BaseInjectableActivity_MembersInjector, the pin lock first and then the fragment
 * injector.
 */
package net.dravevio.android.ui.storage.preview;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import net.dravevio.android.ui.base.BaseInjectableActivity_MembersInjector;
import net.dravevio.pinlock.FexPinLock;

public final class FileInfoActivity_MembersInjector implements MembersInjector<FileInfoActivity> {
    private final Provider<FexPinLock> fexPinLockProvider;

    private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

    public FileInfoActivity_MembersInjector(Provider<FexPinLock> fexPinLockProvider, Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
        this.fexPinLockProvider = fexPinLockProvider;
        this.androidInjectorProvider = androidInjectorProvider;
    }

    /**
     * Only wraps the constructor, so each call yields a new injector that shares the given
     * providers.
     */
    public static MembersInjector<FileInfoActivity> create(Provider<FexPinLock> fexPinLockProvider, Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
        return new FileInfoActivity_MembersInjector(fexPinLockProvider, androidInjectorProvider);
    }

    @Override
    public void injectMembers(FileInfoActivity instance) {
        // Both providers are asked again on every call, so the activity gets whatever they return
        // at that moment.
        BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, fexPinLockProvider.get());
        BaseInjectableActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    }

}
