/*
 * Runs uploadItem for each URI, letting it add entities to a shared list, then inserts that list
 * in one batch and, if rows are read back, notifies on the main thread and starts the next task.
 */
package net.dravevio.android.upload

import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.upload.internal.db.UploadingItemEntity

internal suspend fun Uploader.runUploadFiles(uris: List<Uri>, targetFolder: FexFolder) {
    val createList: MutableList<UploadingItemEntity> = mutableListOf()
    uris.forEach { uri ->
        try {
            // An error from one URI lands in the catch below, so the loop goes on to the next.
            supervisorScope {
                uploadItem(uri, targetFolder, createList)
            }
        } catch (ex: Throwable) {
            withContext(Dispatchers.Main) {
                reportFailure(ex, createList)
            }
        }
    }
    val ids = uploadingDao.insert(createList)
    val entityList = uploadingDao.getLoadingsByIds(ids).map { it }
    if (entityList.isNotEmpty()) {
        withContext(Dispatchers.Main) { notifyLoaded(entityList) }
        startNextTask()
    }
}
