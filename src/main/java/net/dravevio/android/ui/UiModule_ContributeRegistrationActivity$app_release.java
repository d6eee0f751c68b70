/*
 * Registers RegistrationActivity with dagger.android: a subcomponent installing AuthUiModule is
 * declared for it, and its builder is bound into the activity-injector map keyed by
 * RegistrationActivity.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.auth.AuthUiModule;
import net.dravevio.android.ui.auth.registration.RegistrationActivity;

@dagger.Module(subcomponents = UiModule_ContributeRegistrationActivity$app_release.RegistrationActivitySubcomponent.class)
public abstract class UiModule_ContributeRegistrationActivity$app_release {
  private UiModule_ContributeRegistrationActivity$app_release() {}

  /**
   * When the activity requests injection, the map lookup by its class returns this builder, which
   * is seeded with the activity and built before the activity's members are injected.
   */
  @Binds
  @IntoMap
  @ActivityKey(RegistrationActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      RegistrationActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = AuthUiModule.class
  )
  public interface RegistrationActivitySubcomponent extends AndroidInjector<RegistrationActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RegistrationActivity> {}
  }
}
