/*
 * Registers how AboutActivity gets injected: the builder of a dedicated subcomponent is bound into
 * the activity-injector map under the AboutActivity key, so dagger.android can find it when that
 * activity asks to be injected.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.settings.AboutActivity;

@dagger.Module(subcomponents = UiModule_ContributeAboutActivity$app_release.AboutActivitySubcomponent.class)
public abstract class UiModule_ContributeAboutActivity$app_release {
  /**
   * Private so the module is never instantiated; it holds only an abstract binding declaration.
   */
  private UiModule_ContributeAboutActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(AboutActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      AboutActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AboutActivity> {}
  }
}
