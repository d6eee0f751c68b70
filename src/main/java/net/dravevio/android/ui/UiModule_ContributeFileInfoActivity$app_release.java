/*
 * Sets up FileInfoActivity for dagger.android: its subcomponent, which installs no modules of its
 * own, is bound into the activity-injector map keyed by FileInfoActivity.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.storage.preview.FileInfoActivity;

@dagger.Module(subcomponents = UiModule_ContributeFileInfoActivity$app_release.FileInfoActivitySubcomponent.class)
public abstract class UiModule_ContributeFileInfoActivity$app_release {
  private UiModule_ContributeFileInfoActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(FileInfoActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FileInfoActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface FileInfoActivitySubcomponent extends AndroidInjector<FileInfoActivity> {
    /**
     * Extending AndroidInjector.Builder lets the subcomponent take the activity instance as a seed
     * before building, so the activity itself is bindable inside this graph.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FileInfoActivity> {}
  }
}
