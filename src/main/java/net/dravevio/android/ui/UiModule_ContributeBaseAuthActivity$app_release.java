/*
 * Gives BaseAuthActivity its own injection subcomponent, mapped by class into the
 * activity-injector map, with AuthUiModule installed so that module's bindings are available while
 * injecting that activity.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.auth.AuthUiModule;
import net.dravevio.android.ui.auth.BaseAuthActivity;

@dagger.Module(subcomponents = UiModule_ContributeBaseAuthActivity$app_release.BaseAuthActivitySubcomponent.class)
public abstract class UiModule_ContributeBaseAuthActivity$app_release {
  private UiModule_ContributeBaseAuthActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(BaseAuthActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      BaseAuthActivitySubcomponent.Builder builder);

  /**
   * Bindings from AuthUiModule live only in this subcomponent's graph; another activity sees them
   * only if its own subcomponent installs the module too.
   */
  @Subcomponent(
      modules = AuthUiModule.class
  )
  public interface BaseAuthActivitySubcomponent extends AndroidInjector<BaseAuthActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BaseAuthActivity> {}
  }
}
