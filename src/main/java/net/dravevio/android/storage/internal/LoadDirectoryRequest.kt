/*
 * Fetches a directory's contents and maps them to a snapshot.
 */
package net.dravevio.android.storage.internal

/**
 * A null id is sent as an empty string.
 */
internal suspend fun StorageNetworkSource.loadDirectoryRequest(directoryId: Long?) = api
    .getRemoteContentById(directoryId?.toString() ?: "")
    .await()
    .mapToSnapshot()
