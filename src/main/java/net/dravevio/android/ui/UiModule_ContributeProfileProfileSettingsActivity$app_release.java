/*
 * Declares the injector for ProfileSettingsActivity: a subcomponent without its own modules whose
 * builder sits in the activity-injector map under ProfileSettingsActivity.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.settings.ProfileSettingsActivity;

@dagger.Module(subcomponents = UiModule_ContributeProfileProfileSettingsActivity$app_release.ProfileSettingsActivitySubcomponent.class)
public abstract class UiModule_ContributeProfileProfileSettingsActivity$app_release {
  private UiModule_ContributeProfileProfileSettingsActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(ProfileSettingsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ProfileSettingsActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ProfileSettingsActivitySubcomponent extends AndroidInjector<ProfileSettingsActivity> {
    /**
     * The builder is abstract; Dagger supplies the implementation whose create call seeds the
     * activity and builds this subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileSettingsActivity> {}
  }
}
