/*
 * Makes SharePreviewActivity injectable through dagger.android. The builder of its own
 * subcomponent goes into the activity-injector map under the activity's class. When the activity
 * asks to be injected, a dispatching injector finds the builder under that key and builds a
 * subcomponent. Bindings from ShareUIModule are visible only inside that subcomponent.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.share.SharePreviewActivity;
import net.dravevio.android.ui.share.ShareUIModule;

@Module(subcomponents = UiModule_ContributeSharePreviewActivity$app_release.SharePreviewActivitySubcomponent.class)
public abstract class UiModule_ContributeSharePreviewActivity$app_release {
    /**
     * The private constructor blocks instantiation, because the class only declares bindings for
     * Dagger to read.
     */
    private UiModule_ContributeSharePreviewActivity$app_release() {}

    @Binds
    @IntoMap
    @ActivityKey(SharePreviewActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SharePreviewActivitySubcomponent.Builder builder);

    @Subcomponent(modules = ShareUIModule.class)
    public interface SharePreviewActivitySubcomponent extends AndroidInjector<SharePreviewActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SharePreviewActivity> {
        }
    }
}
