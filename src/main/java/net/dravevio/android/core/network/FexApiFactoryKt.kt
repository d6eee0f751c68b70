/*
 * Builds a Retrofit service of type T on the shared authorized OkHttp client and base URL that
 * FexApiFactory holds, adding its call adapter and a Gson converter.
 */
@file:JvmName("FexApiFactoryKt")

package net.dravevio.android.core.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import net.dravevio.android.utils.FexCallAdapterFactory

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal inline fun <reified T> FexApiFactory<T>.create(gson: Gson? = null): T {
    // When no Gson is passed, a lenient one is made so that loosely formed JSON still parses.
    val gson1 = gson ?: GsonBuilder().setLenient().create()
    val retrofit = Retrofit.Builder()
        .client(FexApiFactory.okHttpClient)
        .baseUrl(FexApiFactory.apiUrl)
        .addCallAdapterFactory(FexCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create(gson1))
        .build()

    // Reified T gives the class at runtime; Retrofit accepts only an interface here.
    return retrofit.create(T::class.java)
}
