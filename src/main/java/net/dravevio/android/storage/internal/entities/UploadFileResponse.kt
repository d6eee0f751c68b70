/*
 * Carries one location string as a plain, immutable data holder.
 */
package net.dravevio.android.storage.internal.entities

internal data class UploadFileResponse(
        val location : String
)
