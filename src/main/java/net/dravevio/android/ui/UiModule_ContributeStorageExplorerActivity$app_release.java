/*
 * Registers StorageExplorerActivity with dagger.android: its subcomponent builder is bound into
 * the activity-injector map under the activity class, and the subcomponent installs
 * StorageExplorerUiModule. The subcomponent is built only when the activity is injected, so the
 * explorer's module bindings resolve only in that activity's scope.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity;
import net.dravevio.android.ui.storage.explorer.StorageExplorerUiModule;

@Module(subcomponents = UiModule_ContributeStorageExplorerActivity$app_release.StorageExplorerActivitySubcomponent.class)
public abstract class UiModule_ContributeStorageExplorerActivity$app_release {
    private UiModule_ContributeStorageExplorerActivity$app_release() {}

    /**
     * If two modules bind the same activity key into this map, Dagger rejects the graph, so each
     * activity gets exactly one such entry.
     */
    @Binds
    @IntoMap
    @ActivityKey(StorageExplorerActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(StorageExplorerActivitySubcomponent.Builder builder);

    @Subcomponent(modules = StorageExplorerUiModule.class)
    public interface StorageExplorerActivitySubcomponent extends AndroidInjector<StorageExplorerActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<StorageExplorerActivity> {
        }
    }
}
