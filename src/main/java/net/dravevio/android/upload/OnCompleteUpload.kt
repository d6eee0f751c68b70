/*
 * Finishes a completed upload by deleting its record, counting it as complete, reporting the item
 * and its resulting file to observers on the main thread, then releasing its task and starting the
 * next one.
 */
package net.dravevio.android.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.upload.internal.db.UploadingItemEntity

internal suspend fun Uploader.onCompleteUpload(item: UploadingItemEntity, resultFile: FexFile) {
    uploadingDao.delete(item)
    completeCount++
    notifyUserAboutLoadComplete(item)
    withContext(Dispatchers.Main) {
        uploadingObservers.forEach { observer -> observer.onUploadingCompleted(UploadResult(item, resultFile)) }
    }
    cancelItemTasks(listOf(item))
    startNextTask()
}
