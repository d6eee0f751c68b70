/*
 * Builds a lenient Gson that decodes every RemoteItem through RemoteItemDeserializer.
 */
package net.dravevio.android.storage.internal

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import net.dravevio.android.storage.internal.entities.RemoteItem

internal fun createGson(): Gson = GsonBuilder()
    .registerTypeAdapter(RemoteItem::class.java, RemoteItemDeserializer)
    .setLenient()
    .create()
