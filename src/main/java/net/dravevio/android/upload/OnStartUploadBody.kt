/*
 * Saves the changed item through the DAO, then runs the inner start handling on the main
 * dispatcher.
 */
package net.dravevio.android.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.dravevio.android.storage.upload.internal.db.UploadingItemEntity

private suspend fun Uploader.onStartUploadBody(item: UploadingItemEntity) {
    uploadingDao.update(item)
    withContext(Dispatchers.Main) { onStartUploadInner(item) }
}
