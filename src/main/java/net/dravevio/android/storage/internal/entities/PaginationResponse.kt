/*
 * Page metadata from list replies: total count, current page, page total and page size.
 */
package net.dravevio.android.storage.internal.entities

import com.google.gson.annotations.SerializedName

internal data class PaginationResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("page") val page: Int,
    @SerializedName("pages") val pages: Int,
    @SerializedName("per_page") val perPage: Int
)
