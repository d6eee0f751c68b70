/*
 * Wires ResetPasswordActivity into dagger.android: a subcomponent with ResetPasswordUiModule
 * installed is declared for it, and its builder is bound into the activity-injector map under
 * ResetPasswordActivity.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.auth.reset.ResetPasswordActivity;
import net.dravevio.android.ui.auth.reset.ResetPasswordUiModule;

@dagger.Module(subcomponents = UiModule_ContributeResetPasswordActivity$app_release.ResetPasswordActivitySubcomponent.class)
public abstract class UiModule_ContributeResetPasswordActivity$app_release {
  private UiModule_ContributeResetPasswordActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(ResetPasswordActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ResetPasswordActivitySubcomponent.Builder builder);

  /**
   * Unlike the other auth activities here, this subcomponent installs ResetPasswordUiModule rather
   * than AuthUiModule, so bindings from AuthUiModule are not visible unless the parent graph
   * supplies them.
   */
  @Subcomponent(
      modules = ResetPasswordUiModule.class
  )
  public interface ResetPasswordActivitySubcomponent extends AndroidInjector<ResetPasswordActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ResetPasswordActivity> {}
  }
}
