/*
 * Lets ProfileAuthorizationSettingsActivity be injected via dagger.android: its subcomponent
 * builder is bound into the activity-injector map keyed by the activity class, and the
 * subcomponent installs AuthUiModule, the same module the login, registration and base auth
 * subcomponents install.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.auth.AuthUiModule;
import net.dravevio.android.ui.auth.ProfileAuthorizationSettingsActivity;

@dagger.Module(subcomponents = UiModule_ContributeProfileAuthorizationSettingsActivity$app_release.ProfileAuthorizationSettingsActivitySubcomponent.class)
public abstract class UiModule_ContributeProfileAuthorizationSettingsActivity$app_release {
  private UiModule_ContributeProfileAuthorizationSettingsActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(ProfileAuthorizationSettingsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ProfileAuthorizationSettingsActivitySubcomponent.Builder builder);

  /**
   * Removing AuthUiModule here would leave any dependency of this activity that only that module
   * provides unsatisfied, so the graph would fail to build.
   */
  @Subcomponent(
      modules = AuthUiModule.class
  )
  public interface ProfileAuthorizationSettingsActivitySubcomponent extends AndroidInjector<ProfileAuthorizationSettingsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileAuthorizationSettingsActivity> {}
  }
}
