/*
 * Fetches one directory by id inside a shared link, mapping the result with that link.
 */
package net.dravevio.android.storage.internal

internal suspend fun StorageNetworkSource.loadSharedDirectoryRequest(
    sharedLink: String,
    directoryId: Long
) = api
    .getSharedDirectory(sharedLink, directoryId)
    .await()
    .mapToSnapshot(sharedLink)
