/*
 * Registers how a FilesListFragment is injected. The module declares a subcomponent for that
 * fragment and binds the subcomponent's Builder into the map of AndroidInjector factories keyed by
 * fragment class, which a DispatchingAndroidInjector<Fragment> consults.
 */
package net.dravevio.android.ui.share;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.storage.explorer.FilesListFragment;

@dagger.Module(subcomponents = ShareUIModule_ContributeFilesListFragment$app_release.FilesListFragmentSubcomponent.class)
public abstract class ShareUIModule_ContributeFilesListFragment$app_release {
  /**
   * The private constructor keeps other code from instantiating the module.
   */
  private ShareUIModule_ContributeFilesListFragment$app_release() {}

  /**
   * The Builder can be bound as a factory because AndroidInjector.Builder implements
   * AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @FragmentKey(FilesListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FilesListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface FilesListFragmentSubcomponent extends AndroidInjector<FilesListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FilesListFragment> {
    }
  }
}
