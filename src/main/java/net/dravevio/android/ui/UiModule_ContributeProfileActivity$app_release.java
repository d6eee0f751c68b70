/*
 * Registers SettingsActivity for injection: a subcomponent with no added modules is declared for
 * it, and its builder is bound into the activity-injector map keyed by SettingsActivity.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.settings.SettingsActivity;

@dagger.Module(subcomponents = UiModule_ContributeProfileActivity$app_release.SettingsActivitySubcomponent.class)
public abstract class UiModule_ContributeProfileActivity$app_release {
  private UiModule_ContributeProfileActivity$app_release() {}

  /**
   * A second binding keyed by SettingsActivity elsewhere would clash with this one as a duplicate
   * map key.
   */
  @Binds
  @IntoMap
  @ActivityKey(SettingsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SettingsActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingsActivity> {}
  }
}
