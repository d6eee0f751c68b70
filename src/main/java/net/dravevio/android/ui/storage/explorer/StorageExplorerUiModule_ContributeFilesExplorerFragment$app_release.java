/*
 * Registers FolderExplorerFragment for per-fragment injection. The module declares a subcomponent
 * for the fragment, and the binding method places that subcomponent's builder into the injector
 * factory map under the fragment's class. A dispatching injector asked to inject a
 * FolderExplorerFragment finds this entry and builds the subcomponent.
 */
package net.dravevio.android.ui.storage.explorer;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = StorageExplorerUiModule_ContributeFilesExplorerFragment$app_release.FolderExplorerFragmentSubcomponent.class)
public abstract class StorageExplorerUiModule_ContributeFilesExplorerFragment$app_release {
  /**
   * Private constructor, since the class only carries binding declarations and is never
   * instantiated.
   */
  private StorageExplorerUiModule_ContributeFilesExplorerFragment$app_release() {}

  @Binds
  @IntoMap
  @FragmentKey(FolderExplorerFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FolderExplorerFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface FolderExplorerFragmentSubcomponent extends AndroidInjector<FolderExplorerFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FolderExplorerFragment> {}
  }
}
