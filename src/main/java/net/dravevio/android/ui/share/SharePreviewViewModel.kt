/*
 * A ViewModel that runs three background jobs and reports each through its own observable:
 * resolving a shared link to its root folder, reloading account info before a copy, and copying
 * storage items into a target folder. Each job runs in a coroutine launched on this ViewModel's
 * own scope, wraps its outcome in a Resource, and posts success or error. Requests and copies also
 * post loading first.
 */
package net.dravevio.android.ui.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.dravevio.android.common.Resource
import net.dravevio.android.core.FexCore
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorage
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.tracking.ItemsCount
import net.dravevio.android.ui.DeeplinkPayload
import net.dravevio.android.ui.storage.explorer.StoragePresentationItem
import net.dravevio.android.utils.SingleLiveEvent
import timber.log.Timber

class SharePreviewViewModel @Inject constructor() :
        ViewModel(), CoroutineScope {

    /**
     * Launched coroutines run on the background dispatcher, so every result is delivered with
     * postValue rather than setValue.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default

    val copyFilesEvent = SingleLiveEvent<Resource<ItemsCount>>()
    val requestCopyEvent = SingleLiveEvent<Resource<List<StoragePresentationItem>>>()
    /**
     * Unlike the other two streams, this one never receives a loading state, only success or
     * error.
     */
    var loadShareEvent: MutableLiveData<Resource<DeeplinkPayload>> = MutableLiveData()


    fun loadSharedSnapshootBylink(link: String) {
        Timber.i("Open deeplink : %s", link)
        launch {
            try {
                val folder = FexStorage.INSTANCE.loadRootSharedFolderByLink(link = link)
                val payload = DeeplinkPayload(link, folder)
                loadShareEvent.postValue(Resource.success(payload))
            } catch (e: Throwable) {
                e.printStackTrace()
                loadShareEvent.postValue(Resource.error(e))
            }
        }
    }


    /**
     * The account reload uses force = true, so success is posted only after fresh account info
     * arrives; items, possibly null, pass through unchanged as the success data.
     */
    fun requestCopy(items: List<StoragePresentationItem>? = null) {
        requestCopyEvent.postValue(Resource.loading())
        launch {
            try {
                FexCore.INSTANCE.account.loadAccountInfo(force = true)
                requestCopyEvent.postValue(Resource.success(data = items))
            } catch (e: Throwable) {
                requestCopyEvent.postValue(Resource.error(e))
            }
        }
    }

    fun copyFiles(items: List<FexStorageItem>, targetFolder: FexFolder) {
        // Loading is posted before the coroutine starts, so observers see it ahead of any result.
        copyFilesEvent.postValue(Resource.loading())
        launch {
            try {
                FexStorage.INSTANCE.copyItems(items, targetFolder)
                copyFilesEvent.postValue(Resource.success(ItemsCount.getCountFromStorageItem(items)))
            } catch (e: Throwable) {
                // The failure also carries the item count, so the UI can say how many items the
                // copy involved.
                copyFilesEvent.postValue(Resource.error(e, ItemsCount.getCountFromStorageItem(items)))
            }
        }
    }
}
