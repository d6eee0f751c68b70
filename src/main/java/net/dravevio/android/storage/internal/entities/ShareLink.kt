/*
 * Share link from the API, converted into the public FexLink by copying id and link.
 */
package net.dravevio.android.storage.internal.entities

import com.google.gson.annotations.SerializedName

import net.dravevio.android.storage.FexLink

internal data class ShareLink(
    @SerializedName("id") val id: String,
    @SerializedName("link") val link: String
) {
    fun mapToFexLink(): FexLink = FexLink(id, link)
}
