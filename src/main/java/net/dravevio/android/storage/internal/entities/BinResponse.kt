/*
 * Gson model of a bin listing: its child entries plus pagination details.
 */
package net.dravevio.android.storage.internal.entities

import com.google.gson.annotations.SerializedName

internal data class BinResponse(
    @SerializedName("children") val children: List<BinChildrenEntity>,
    @SerializedName("pagination") val pagination: PaginationResponse
)
