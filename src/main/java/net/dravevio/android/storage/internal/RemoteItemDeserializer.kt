/*
 * Decodes a RemoteItem by reading one flag, then has Gson decode the same JSON as a concrete
 * class. createGson registers it, so every RemoteItem in a response comes through here.
 */
package net.dravevio.android.storage.internal

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import net.dravevio.android.storage.internal.entities.RemoteDirectory
import net.dravevio.android.storage.internal.entities.RemoteFile
import net.dravevio.android.storage.internal.entities.RemoteItem

// Picks the concrete item type from the "is_dir" flag of the JSON object.
internal object RemoteItemDeserializer : JsonDeserializer<RemoteItem> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): RemoteItem = if (json.asJsonObject["is_dir"].asBoolean) {
        // The concrete class is passed, not RemoteItem, so this deserializer is not entered again.
        context.deserialize(json, RemoteDirectory::class.java)
    } else {
        context.deserialize(json, RemoteFile::class.java)
    }
}
