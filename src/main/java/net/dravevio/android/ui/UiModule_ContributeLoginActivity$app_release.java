/*
 * Sets up injection for LoginActivity through a subcomponent that installs AuthUiModule, bound by
 * class into the activity-injector map.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.auth.AuthUiModule;
import net.dravevio.android.ui.auth.login.LoginActivity;

@dagger.Module(subcomponents = UiModule_ContributeLoginActivity$app_release.LoginActivitySubcomponent.class)
public abstract class UiModule_ContributeLoginActivity$app_release {
  private UiModule_ContributeLoginActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(LoginActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LoginActivitySubcomponent.Builder builder);

  /**
   * Each inject call creates a new subcomponent from the builder, so objects it supplies are not
   * shared with the other activities that install AuthUiModule in their own subcomponents.
   */
  @Subcomponent(
      modules = AuthUiModule.class
  )
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
  }
}
