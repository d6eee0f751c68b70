/*
 * Makes StartActivity injectable by keying its subcomponent builder by the activity class in the
 * dagger.android activity map. The subcomponent installs AuthUiModule, so the auth-specific
 * bindings that StartActivity_MembersInjector pulls in, such as the view-model factory, can come
 * from that module or its parent.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.auth.AuthUiModule;
import net.dravevio.android.ui.auth.StartActivity;

@Module(subcomponents = UiModule_ContributeStartActivity$app_release.StartActivitySubcomponent.class)
public abstract class UiModule_ContributeStartActivity$app_release {
    private UiModule_ContributeStartActivity$app_release() {}

    @Binds
    @IntoMap
    @ActivityKey(StartActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(StartActivitySubcomponent.Builder builder);

    @Subcomponent(modules = AuthUiModule.class)
    public interface StartActivitySubcomponent extends AndroidInjector<StartActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<StartActivity> {
        }
    }
}
