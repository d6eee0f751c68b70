/*
 * Creates a named folder under the given parent through the API and turns the response into a
 * folder object.
 */
package net.dravevio.android.storage.internal

import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.internal.entities.CreateDirectoryRequest

internal suspend fun StorageNetworkSource.createFolderRequest(parentFolder: FexFolder, name: String): FexFolder {
    return api.createDirectory(
        parentFolder.id,
        CreateDirectoryRequest(
            name
        )
    )
        .await()
        .mapToFexFolder(parentFolder.patch)
}
