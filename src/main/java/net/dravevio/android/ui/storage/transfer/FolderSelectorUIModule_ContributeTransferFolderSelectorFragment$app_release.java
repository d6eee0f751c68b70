/*
 * Registers TransferFolderSelectorFragment with dagger.android. The subcomponent's builder is
 * bound into the fragment injector map under that fragment's class, and the subcomponent then
 * injects one fragment instance at a time.
 */
package net.dravevio.android.ui.storage.transfer;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * This module is responsible for creating a dependency graph for the Fragment
 */
@Module(subcomponents = FolderSelectorUIModule_ContributeTransferFolderSelectorFragment$app_release.TransferFolderSelectorFragmentSubcomponent.class)
public abstract class FolderSelectorUIModule_ContributeTransferFolderSelectorFragment$app_release {

    /**
     * The private constructor stops instantiation; only the abstract binding is used.
     */
    private FolderSelectorUIModule_ContributeTransferFolderSelectorFragment$app_release() {
    }

    /**
     * The map is keyed by fragment class, so each fragment type may have only one such binding;
     * Dagger rejects a second entry with the same key.
     */
    @Binds
    @IntoMap
    @FragmentKey(TransferFolderSelectorFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TransferFolderSelectorFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface TransferFolderSelectorFragmentSubcomponent extends AndroidInjector<TransferFolderSelectorFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TransferFolderSelectorFragment> {
        }
    }
}
