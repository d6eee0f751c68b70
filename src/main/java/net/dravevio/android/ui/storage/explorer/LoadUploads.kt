/*
 * Reads all uploads from the uploader singleton on the caller's coroutine context.
 */
package net.dravevio.android.ui.storage.explorer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.dravevio.android.upload.Uploader

internal suspend fun StorageExplorerActivity.loadUploads() {
    val allActive = Uploader.INSTANCE.getAllUploads()
    // The badge update runs on the main dispatcher because it touches the activity's views.
    withContext(Dispatchers.Main) {
        updateLoadingBage(allActive)
    }
}
