/*
 * Binds the builder of a module-less GDPRActivity subcomponent into the activity-injector map,
 * keyed by GDPRActivity, so the activity can be injected from the parent graph's bindings.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.auth.GDPRActivity;

@dagger.Module(subcomponents = UiModule_ContributeGDPRActivity$app_release.GDPRActivitySubcomponent.class)
public abstract class UiModule_ContributeGDPRActivity$app_release {
  private UiModule_ContributeGDPRActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(GDPRActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      GDPRActivitySubcomponent.Builder builder);

  /**
   * The inherited inject method fills GDPRActivity's injectable members from the parent graph.
   */
  @Subcomponent
  public interface GDPRActivitySubcomponent extends AndroidInjector<GDPRActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GDPRActivity> {}
  }
}
