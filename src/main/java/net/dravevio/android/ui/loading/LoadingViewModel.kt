/*
 * Shows the shared Uploader's upload list on the loading screen and forwards cancel, pause and
 * restart actions to that same uploader. uploadingLiveData filters and wraps each emission of the
 * uploader's items, and currentLiveData maps that result again into SectionedHolder items.
 * currentFolder is read only when the uploader emits, so changing it affects later emissions only.
 */
package net.dravevio.android.ui.loading

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.ui.storage.explorer.SectionedHolder
import net.dravevio.android.ui.storage.explorer.StoragePresentationItem
import net.dravevio.android.upload.UploadItem
import net.dravevio.android.upload.Uploader
import kotlin.coroutines.CoroutineContext

class LoadingViewModel
@Inject
constructor() : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    private val uploader = Uploader.INSTANCE

    // Without a current folder every upload is shown, otherwise only those targeting it
    val uploadingLiveData = uploader.uploadItemsLiveData.map {
        it.filter { item -> currentFolder?.let { folder -> item.targetFolderId == folder.id } ?: true }
            .map { StoragePresentationItem.create(it) }
    }

    // Sorts ascending by createdTime, so the oldest upload comes first.
    val currentLiveData = uploadingLiveData.map {
        it?.sortedBy { uploadItem -> uploadItem.createdTime }?.map { uploadItem ->

            SectionedHolder.item<String, StoragePresentationItem, String>(uploadItem)
        }
    }

    var currentFolder: FexFolder? = null

    fun cancel(item: UploadItem) = uploader.cancelUpload(listOf(item))

    fun pause(item: UploadItem) = uploader.pauseUpload(listOf(item))

    fun restoreFailedItem(item: UploadItem) = uploader.restartItems(listOf(item))

    fun removeAll() = uploader.cancelAllUploads()

    fun restoreAll() = uploader.restartAll()

}
