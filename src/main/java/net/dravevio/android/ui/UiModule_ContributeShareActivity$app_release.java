/*
 * Contributes ShareActivity to dagger.android injection: its subcomponent, which installs no
 * modules, has its builder bound into the activity-injector map under ShareActivity.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.share.ShareActivity;

@dagger.Module(subcomponents = UiModule_ContributeShareActivity$app_release.ShareActivitySubcomponent.class)
public abstract class UiModule_ContributeShareActivity$app_release {
  private UiModule_ContributeShareActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(ShareActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ShareActivitySubcomponent.Builder builder);

  /**
   * The inherited inject method is what fills ShareActivity's members once the subcomponent is
   * built.
   */
  @Subcomponent
  public interface ShareActivitySubcomponent extends AndroidInjector<ShareActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ShareActivity> {}
  }
}
