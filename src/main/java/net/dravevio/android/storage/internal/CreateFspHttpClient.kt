/*
 * Builds an authorized OkHttp client with its read timeout set to 240.
 */
package net.dravevio.android.storage.internal

import net.dravevio.android.core.network.FexApiFactory

import okhttp3.OkHttpClient

internal fun createFspHttpClient(): OkHttpClient = FexApiFactory.createAutorizedOkHttpClient(
    readTimeOut = 240L,
)
