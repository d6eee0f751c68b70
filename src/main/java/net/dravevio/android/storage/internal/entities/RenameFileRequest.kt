/*
 * Gson request body that sends the new name under the key name.
 */
package net.dravevio.android.storage.internal.entities

import com.google.gson.annotations.SerializedName

internal data class RenameFileRequest(
    @SerializedName("name") val newName: String
)
