/*
 * Registers VideoPreviewActivity in the dagger.android activity-injector map under its class. Its
 * subcomponent lists no modules of its own.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.storage.preview.VideoPreviewActivity;

@Module(subcomponents = UiModule_ContributeVideoPreviewActivity$app_release.VideoPreviewActivitySubcomponent.class)
public abstract class UiModule_ContributeVideoPreviewActivity$app_release {
    private UiModule_ContributeVideoPreviewActivity$app_release() {}

    @Binds
    @IntoMap
    @ActivityKey(VideoPreviewActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(VideoPreviewActivitySubcomponent.Builder builder);

    /**
     * With no modules listed, every dependency of VideoPreviewActivity has to be satisfied by the
     * parent component's bindings.
     */
    @Subcomponent
    public interface VideoPreviewActivitySubcomponent extends AndroidInjector<VideoPreviewActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VideoPreviewActivity> {
        }
    }
}
