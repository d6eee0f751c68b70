/*
 * Contributes the injector for QrCapturingActivity: its subcomponent builder is bound into the
 * activity-injector map keyed by QrCapturingActivity, an entry separate from the QRCodeActivity
 * one.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.qr.QrCapturingActivity;

@dagger.Module(subcomponents = UiModule_ContributeQrCapturingActivity$app_release.QrCapturingActivitySubcomponent.class)
public abstract class UiModule_ContributeQrCapturingActivity$app_release {
  private UiModule_ContributeQrCapturingActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(QrCapturingActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      QrCapturingActivitySubcomponent.Builder builder);

  /**
   * Installs no modules, so injected members of QrCapturingActivity resolve only against parent
   * bindings.
   */
  @Subcomponent
  public interface QrCapturingActivitySubcomponent extends AndroidInjector<QrCapturingActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<QrCapturingActivity> {}
  }
}
