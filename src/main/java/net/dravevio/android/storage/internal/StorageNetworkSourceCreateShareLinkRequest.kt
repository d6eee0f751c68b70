/*
 * Requests a share link for one storage item, sending its id as a one-element list, and maps the
 * reply to a link.
 */
package net.dravevio.android.storage.internal

import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.storage.internal.entities.FilesIdsContainerRequest

internal suspend fun StorageNetworkSource.createShareLinkRequest(storageItem: FexStorageItem) =
    api.createShareLink(
        FilesIdsContainerRequest(
            listOf(storageItem.id)
        )
    )
        .await()
        .mapToFexLink()
