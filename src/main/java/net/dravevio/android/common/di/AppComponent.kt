/*
 * Declares the root Dagger graph: the builder takes the FexApp instance, the listed modules add
 * Android injection, app, logger and UI bindings, and the graph injects both the app and the Glide
 * module.
 */
package net.dravevio.android.common.di

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton
import net.dravevio.android.FexApp
import net.dravevio.android.FexAppGlideModule
import net.dravevio.android.ui.UiModule

@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        LoggerModule::class,
        UiModule::class
    ]
)
@Singleton
interface AppComponent : AndroidInjector<FexApp> {

    @Component.Builder
    interface Builder {

        /**
         * The app instance is bound straight into the graph, which lets AppModule hand it out as
         * Context.
         */
        @BindsInstance
        fun application(application: FexApp): Builder

        fun build(): AppComponent
    }

    override fun inject(fexApp: FexApp)
    /**
     * Members injection for a Glide module instance that the graph does not construct itself.
     */
    fun inject(glideModule: FexAppGlideModule)
}
