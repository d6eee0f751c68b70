/*
 * Maps BinActivity to a subcomponent builder in the activity-injector map; the subcomponent
 * installs BinExplorerUiModule, so members of BinActivity can receive bindings declared there
 * alongside those of the parent graph.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.bin.BinActivity;
import net.dravevio.android.ui.bin.BinExplorerUiModule;

@dagger.Module(subcomponents = UiModule_ContributeBinActivity$app_release.BinActivitySubcomponent.class)
public abstract class UiModule_ContributeBinActivity$app_release {
  private UiModule_ContributeBinActivity$app_release() {}

  /**
   * Only one binding for the BinActivity key may exist across the map, or the graph fails to build
   * with a duplicate key.
   */
  @Binds
  @IntoMap
  @ActivityKey(BinActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      BinActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = BinExplorerUiModule.class
  )
  public interface BinActivitySubcomponent extends AndroidInjector<BinActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BinActivity> {}
  }
}
