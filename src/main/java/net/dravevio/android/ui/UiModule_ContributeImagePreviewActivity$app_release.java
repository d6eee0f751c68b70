/*
 * Contributes an injector for ImagePreviewActivity: a subcomponent with no extra modules, whose
 * builder is placed in the activity-injector map under the ImagePreviewActivity class.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.storage.preview.ImagePreviewActivity;

@dagger.Module(subcomponents = UiModule_ContributeImagePreviewActivity$app_release.ImagePreviewActivitySubcomponent.class)
public abstract class UiModule_ContributeImagePreviewActivity$app_release {
  private UiModule_ContributeImagePreviewActivity$app_release() {}

  /**
   * This abstract method is never called at runtime; Dagger reads its signature to route the map
   * entry to the builder the subcomponent provides.
   */
  @Binds
  @IntoMap
  @ActivityKey(ImagePreviewActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ImagePreviewActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ImagePreviewActivitySubcomponent extends AndroidInjector<ImagePreviewActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ImagePreviewActivity> {}
  }
}
