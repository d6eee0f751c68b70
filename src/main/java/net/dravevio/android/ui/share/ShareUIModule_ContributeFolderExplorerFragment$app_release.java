/*
 * Registers how a FolderExplorerFragment is injected. The module declares a subcomponent for that
 * fragment and puts the subcomponent's Builder into the map of AndroidInjector factories keyed by
 * FolderExplorerFragment.class. A DispatchingAndroidInjector<Fragment> uses that map to find the
 * injector for a given fragment.
 */
package net.dravevio.android.ui.share;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.storage.explorer.FolderExplorerFragment;

@dagger.Module(subcomponents = ShareUIModule_ContributeFolderExplorerFragment$app_release.FolderExplorerFragmentSubcomponent.class)
public abstract class ShareUIModule_ContributeFolderExplorerFragment$app_release {
  /**
   * The private constructor keeps other code from creating instances of the module.
   */
  private ShareUIModule_ContributeFolderExplorerFragment$app_release() {}

  /**
   * The map key is the fragment's class, and AndroidInjector.Builder implements
   * AndroidInjector.Factory, so the Builder fits this binding.
   */
  @Binds
  @IntoMap
  @FragmentKey(FolderExplorerFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FolderExplorerFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface FolderExplorerFragmentSubcomponent extends AndroidInjector<FolderExplorerFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FolderExplorerFragment> {
    }
  }
}
