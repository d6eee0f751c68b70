/*
 * Glide app module that makes every GlideUrl image load go through an OkHttp loader built on the
 * authorized API client. The OkHttp library module is excluded, so only this registration applies.
 */
package net.dravevio.android

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.Excludes
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import net.dravevio.android.core.network.FexApiFactory
import java.io.InputStream

@GlideModule @Excludes(com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule::class)
class FexAppGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace, not append, so this loader takes the place of Glide's default GlideUrl loader.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(FexApiFactory.createAutorizedOkHttpClient()))
    }
}
