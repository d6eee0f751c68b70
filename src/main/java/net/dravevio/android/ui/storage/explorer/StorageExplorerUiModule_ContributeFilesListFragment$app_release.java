/*
 * Registers FilesListFragment for per-fragment injection. The subcomponent declared here injects
 * the fragment, and its builder is bound into the injector factory map under
 * FilesListFragment.class. A dispatching injector uses that entry to create the subcomponent
 * whenever such a fragment asks to be injected.
 */
package net.dravevio.android.ui.storage.explorer;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = StorageExplorerUiModule_ContributeFilesListFragment$app_release.FilesListFragmentSubcomponent.class)
public abstract class StorageExplorerUiModule_ContributeFilesListFragment$app_release {
  private StorageExplorerUiModule_ContributeFilesListFragment$app_release() {}

  @Binds
  @IntoMap
  @FragmentKey(FilesListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FilesListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface FilesListFragmentSubcomponent extends AndroidInjector<FilesListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FilesListFragment> {}
  }
}
