/*
 * Declares an injection subcomponent for BaseInjectableActivity and adds its builder to the
 * activity-injector map under that class.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.base.BaseInjectableActivity;

@dagger.Module(subcomponents = UiModule_ContributeBaseActivity$app_release.BaseInjectableActivitySubcomponent.class)
public abstract class UiModule_ContributeBaseActivity$app_release {
  private UiModule_ContributeBaseActivity$app_release() {}

  /**
   * Lookup in the map uses the runtime class of the activity being injected, so this entry serves
   * instances whose class is exactly BaseInjectableActivity, not its subclasses.
   */
  @Binds
  @IntoMap
  @ActivityKey(BaseInjectableActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      BaseInjectableActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface BaseInjectableActivitySubcomponent extends AndroidInjector<BaseInjectableActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BaseInjectableActivity> {}
  }
}
