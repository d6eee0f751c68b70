/*
 * Request body wrapping file ids, serialized under the "files_ids" key.
 */
package net.dravevio.android.storage.internal.entities

import com.google.gson.annotations.SerializedName

internal data class FilesIdsContainerRequest(@SerializedName("files_ids") val ids: List<Long>)
