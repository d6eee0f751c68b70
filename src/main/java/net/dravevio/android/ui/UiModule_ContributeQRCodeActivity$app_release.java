/*
 * Makes QRCodeActivity injectable by contributing a module-less subcomponent and binding its
 * builder into the activity-injector map under QRCodeActivity.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.share.QRCodeActivity;

@dagger.Module(subcomponents = UiModule_ContributeQRCodeActivity$app_release.QRCodeActivitySubcomponent.class)
public abstract class UiModule_ContributeQRCodeActivity$app_release {
  private UiModule_ContributeQRCodeActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(QRCodeActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      QRCodeActivitySubcomponent.Builder builder);

  /**
   * Dependencies of QRCodeActivity must come from the parent graph, since this subcomponent adds
   * no modules.
   */
  @Subcomponent
  public interface QRCodeActivitySubcomponent extends AndroidInjector<QRCodeActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<QRCodeActivity> {}
  }
}
