package net.dravevio.android.upload

import android.net.Uri

/**
 * Adds new [UploadItem] to [items]
 * @param items List that receives the created item
 * @param fromUri Source of the file to upload
 * @param targetFolder Folder the file is uploaded to
 * @return True if item is successfully added.
 */
internal suspend fun Uploader.addUploadItem(items: MutableList<UploadItem>, fromUri: Uri, targetFolder: Folder): Boolean
{
    // createUploadItem completes before add is called; if it throws, items stays unchanged.
    return items.add(createUploadItem(fromUri, targetFolder.id))
}
