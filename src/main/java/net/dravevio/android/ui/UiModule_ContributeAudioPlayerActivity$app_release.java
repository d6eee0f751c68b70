/*
 * Wires AudioPlayerActivity into dagger.android injection by declaring a subcomponent for it and
 * mapping that subcomponent's builder as the injector factory keyed by the activity class.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.audio.AudioPlayerActivity;

@dagger.Module(subcomponents = UiModule_ContributeAudioPlayerActivity$app_release.AudioPlayerActivitySubcomponent.class)
public abstract class UiModule_ContributeAudioPlayerActivity$app_release {
  private UiModule_ContributeAudioPlayerActivity$app_release() {}

  /**
   * The builder can be the map value because AndroidInjector.Builder implements
   * AndroidInjector.Factory; its create call seeds the activity instance and then builds the
   * subcomponent.
   */
  @Binds
  @IntoMap
  @ActivityKey(AudioPlayerActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      AudioPlayerActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AudioPlayerActivitySubcomponent extends AndroidInjector<AudioPlayerActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AudioPlayerActivity> {}
  }
}
