/*
 * Loads storage folders and items behind shared links, and posts each result as a Resource through
 * LiveData for the screen to observe. Each load method launches a coroutine on this view model's
 * own scope, calls FexStorage and posts success or error; the two folder loads first post a
 * loading state that keeps the previous data. loadFolderStack may answer on rootFolderEvent
 * instead of folderPathEvent. All coroutines share one SupervisorJob, which onCleared cancels.
 */
package net.dravevio.android.ui.storage.explorer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import net.dravevio.android.common.Resource
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorage
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.tracking.ItemsCount
import net.dravevio.android.ui.DeeplinkPayload
import net.dravevio.android.upload.UploadItem
import net.dravevio.android.upload.Uploader
import net.dravevio.android.utils.SingleLiveEvent

import timber.log.Timber

class StorageExplorerViewModel @Inject constructor() : ViewModel(),
    CoroutineScope {

    val rootFolderEvent = MutableLiveData<Resource<FexFolder>>()
    var openObjectEvent = SingleLiveEvent<Resource<DeeplinkPayload>>()
    val notEnoughStorageViewModel = SingleLiveEvent<ItemsCount>()
    val folderPathEvent = SingleLiveEvent<Resource<FexStorageItem.Path>>()

    /**
     * Points straight at the shared Uploader list, so upload progress appears without any load
     * here.
     */
    val uploadingItems: LiveData<List<UploadItem>>

    init {
        uploadingItems = Uploader.INSTANCE.uploadItemsLiveData
    }

    fun loadRootFolder() {
        Timber.i("Load root folder")
        // Keeps the last loaded folder in the loading state so the screen can go on showing it; on
        // the first call the data is null.
        rootFolderEvent.postValue(Resource.loading(rootFolderEvent.value?.data))
        launch {
            try {
                val folder = FexStorage.INSTANCE.loadRootFolder().snapshotFolder
                Timber.i("Load root folder 1")
                rootFolderEvent.postValue(Resource.success(folder))
                Timber.i("Load root folder 2")
            } catch (e: Throwable) {
                rootFolderEvent.postValue(Resource.error(e))
            }
        }
    }

    fun loadFolderStack(lastFolderId: Long) {
        Timber.i("Load loadFolderStack")
        folderPathEvent.postValue(Resource.loading(folderPathEvent.value?.data))
        launch {
            try {
                val folder = FexStorage.INSTANCE.loadFolderById(lastFolderId).snapshotFolder
                // A root folder has no path to show, so it is posted as the root folder instead.
                if (folder.isRootFolder) {
                    rootFolderEvent.postValue(Resource.success(folder))
                } else {
                    folderPathEvent.postValue(Resource.success(folder.patch))
                }
            } catch (e: Throwable) {
                folderPathEvent.postValue(Resource.error(e))
            }
        }
    }

    fun openDeeplink(deeplinkPayload: DeeplinkPayload) {
        Timber.i("Open deeplink : %s", deeplinkPayload)
        // No loading state is posted here; observers see only success or error.
        launch {
            try {
                val item = FexStorage.INSTANCE.loadRootSharedFolderByLink(deeplinkPayload.link)
                // Pairs the original link with the loaded item, so observers get both.
                val payload = DeeplinkPayload(deeplinkPayload.link, item)
                openObjectEvent.postValue(Resource.success(payload))
            } catch (e: Throwable) {
                e.printStackTrace()
                openObjectEvent.postValue(Resource.error(e))
            }
        }
    }

    private val job = SupervisorJob()

    /**
     * Work runs on Dispatchers.Default, which is why every result uses postValue rather than
     * setting the value directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job + CoroutineName(this::class.java.name)

    override fun onCleared() {
        // Cancels every load still running once the screen is gone.
        job.cancel()
        super.onCleared()
    }
}
