/*
 * Fills the injectable fields of a FolderSelectorActivity. The pin lock and the fragment injector
 * go through the static helpers of BaseInjectableActivity_MembersInjector, and the view model
 * factory is written straight into the activity's viewModelFactory field. The three providers are
 * fixed at construction, and each one is asked for a value on every injectMembers call.
 */
package net.dravevio.android.ui.storage.transfer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import net.dravevio.android.ui.base.BaseInjectableActivity_MembersInjector;
import net.dravevio.pinlock.FexPinLock;

public final class FolderSelectorActivity_MembersInjector implements MembersInjector<FolderSelectorActivity> {
    private final Provider<FexPinLock> fexPinLockProvider;

    private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

    /**
     * Source of the ViewModelProvider.Factory that the activity keeps in its own viewModelFactory
     * field.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public FolderSelectorActivity_MembersInjector(Provider<FexPinLock> fexPinLockProvider, Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.fexPinLockProvider = fexPinLockProvider;
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<FolderSelectorActivity> create(Provider<FexPinLock> fexPinLockProvider, Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new FolderSelectorActivity_MembersInjector(fexPinLockProvider, androidInjectorProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(FolderSelectorActivity instance) {
        BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, fexPinLockProvider.get());
        BaseInjectableActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        // Runs last, after the two base-class values are set.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Public and static, so a caller can set the field without building an injector. The given
     * factory is stored as passed, null included, and the field must not be private in the
     * activity for this assignment to compile.
     */
    public static void injectViewModelFactory(FolderSelectorActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
