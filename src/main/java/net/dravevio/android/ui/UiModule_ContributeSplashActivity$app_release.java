/*
 * Adds SplashActivity to the dagger.android activity-injector map, keyed by its class, and points
 * that key at a subcomponent that installs SplashUiModule. Each injection of the activity builds
 * this subcomponent, so SplashUiModule bindings resolve only for the splash screen and never leak
 * into the parent graph.
 */
package net.dravevio.android.ui;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.splash.SplashActivity;
import net.dravevio.android.ui.splash.SplashUiModule;

@Module(subcomponents = UiModule_ContributeSplashActivity$app_release.SplashActivitySubcomponent.class)
public abstract class UiModule_ContributeSplashActivity$app_release {
    private UiModule_ContributeSplashActivity$app_release() {}

    @Binds
    @IntoMap
    @ActivityKey(SplashActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SplashActivitySubcomponent.Builder builder);

    /**
     * The subcomponent's modules are limited to SplashUiModule plus whatever its parent exposes.
     */
    @Subcomponent(modules = SplashUiModule.class)
    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
        }
    }
}
