/*
 * Registers the injection path for FolderSelectorActivity: when the activity is injected,
 * dagger.android finds this subcomponent's builder in the activity-injector map by class, seeds it
 * with the activity, builds the subcomponent with FolderSelectorUIModule installed, and injects
 * the activity's members.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.storage.transfer.FolderSelectorActivity;
import net.dravevio.android.ui.storage.transfer.FolderSelectorUIModule;

@dagger.Module(subcomponents = UiModule_ContributeFolderSelectorActivity$app_release.FolderSelectorActivitySubcomponent.class)
public abstract class UiModule_ContributeFolderSelectorActivity$app_release {
  /**
   * Not instantiable; Dagger uses only the abstract binding declaration below.
   */
  private UiModule_ContributeFolderSelectorActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(FolderSelectorActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FolderSelectorActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = FolderSelectorUIModule.class
  )
  public interface FolderSelectorActivitySubcomponent extends AndroidInjector<FolderSelectorActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FolderSelectorActivity> {}
  }
}
