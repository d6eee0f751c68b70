/*
 * Fetches a shared link's top-level contents, then maps them with the link.
 */
package net.dravevio.android.storage.internal

internal suspend fun StorageNetworkSource.loadRootSharedDirectoryRequest(sharedLink: String) = api
    .getShareContent(sharedLink)
    .await()
    .mapToSnapshot(sharedLink)
