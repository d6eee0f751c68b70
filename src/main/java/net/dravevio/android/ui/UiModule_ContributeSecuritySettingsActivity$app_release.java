/*
 * Declares a module-less injection subcomponent for SecuritySettingsActivity and binds its builder
 * into the activity-injector map keyed by that class.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.settings.SecuritySettingsActivity;

@dagger.Module(subcomponents = UiModule_ContributeSecuritySettingsActivity$app_release.SecuritySettingsActivitySubcomponent.class)
public abstract class UiModule_ContributeSecuritySettingsActivity$app_release {
  private UiModule_ContributeSecuritySettingsActivity$app_release() {}

  /**
   * The map value type is the wildcard Factory<? extends Activity>, so one map can hold the
   * builders for every contributed activity type.
   */
  @Binds
  @IntoMap
  @ActivityKey(SecuritySettingsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SecuritySettingsActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SecuritySettingsActivitySubcomponent extends AndroidInjector<SecuritySettingsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SecuritySettingsActivity> {}
  }
}
