/*
 * Although the module name mentions uploading, the key it binds is LoadingActivity. Its
 * subcomponent, built from LoadingUiModule, is placed in the dagger.android activity map under
 * LoadingActivity's class. Injecting a LoadingActivity therefore resolves through LoadingUiModule
 * and the parent graph.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.loading.LoadingActivity;
import net.dravevio.android.ui.loading.LoadingUiModule;

@Module(subcomponents = UiModule_ContributeUploadingActivity$app_release.LoadingActivitySubcomponent.class)
public abstract class UiModule_ContributeUploadingActivity$app_release {
    private UiModule_ContributeUploadingActivity$app_release() {}

    @Binds
    @IntoMap
    @ActivityKey(LoadingActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LoadingActivitySubcomponent.Builder builder);

    /**
     * The fully qualified type names the same LoadingActivity as the import.
     */
    @Subcomponent(modules = LoadingUiModule.class)
    public interface LoadingActivitySubcomponent extends AndroidInjector<net.dravevio.android.ui.loading.LoadingActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LoadingActivity> {
        }
    }
}
