/*
 * Exposes the bound FexApp instance as the application-wide singleton Context, with no new object
 * created.
 */
package net.dravevio.android.common.di

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import net.dravevio.android.FexApp

@Module
object AppModule {

    @Singleton
    @Provides
    @JvmStatic
    fun provideContext(fexApp: FexApp): Context = fexApp
}
