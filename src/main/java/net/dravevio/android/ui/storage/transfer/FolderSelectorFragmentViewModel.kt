/*
 * Loads one storage folder by path on a background coroutine, publishes its snapshot and its
 * sorted children through LiveData, and creates subfolders inside it. Obtain instances through
 * getViewModelForFolder, which sets the lateinit folderPath; calling getFiles or createFolder
 * before that throws UninitializedPropertyAccessException inside the coroutine, which is caught
 * and posted as an error. getFiles caches the folder snapshot, and createFolder reuses it as the
 * parent. All work runs on Dispatchers.Default under one SupervisorJob that onCleared cancels.
 */
package net.dravevio.android.ui.storage.transfer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.dravevio.android.common.Resource
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorage
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.ui.storage.explorer.StoragePresentationItem
import net.dravevio.android.utils.SingleLiveEvent
import timber.log.Timber
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

class FolderSelectorFragmentViewModel @Inject constructor() : ViewModel(), CoroutineScope {

    private val storage = FexStorage.INSTANCE

    private lateinit var folderPath: FexStorageItem.Path
    /**
     * A SupervisorJob keeps one failed coroutine from cancelling the others started by this
     * ViewModel.
     */
    val job = SupervisorJob()

    private var folder: FexFolder? = null

    val filesLiveData = MutableLiveData<Resource<List<StoragePresentationItem>>>()
    val newFolderCreatedEvent = SingleLiveEvent<Resource<FexFolder>>()
    val currentFolderLiveData = MutableLiveData<Resource<FexFolder>>()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    fun getFiles() {
        Timber.i("Request files")

        // Posting loading with the previous data keeps the old list visible while the reload runs.
        filesLiveData.postValue(Resource.loading(filesLiveData.value?.data))
        launch {
            try {
                val folder = storage.loadFolderByPath(folderPath)
                this@FolderSelectorFragmentViewModel.folder = folder.snapshotFolder
                // The list below is ordered by two stable sortedBy passes: name first, then
                // !isFolder, where false sorts before true, so folders come first and each group
                // stays in name order.
                currentFolderLiveData.postValue(Resource.success(this@FolderSelectorFragmentViewModel.folder))
                // Sorted by name, folders first
                filesLiveData.postValue(Resource.success((folder.files + folder.folders)
                        .map { StoragePresentationItem.create(it) }
                        .sortedBy { it.name }
                        .sortedBy { !it.isFolder }))
            } catch (t: Throwable) {
                filesLiveData.postValue(Resource.error(t))
            }
        }
    }

    fun createFolder(folderName: String) {
        newFolderCreatedEvent.postValue(Resource.loading())
        launch {
            try {
                // Uses the snapshot cached by getFiles, or loads the folder if getFiles has not
                // finished yet.
                val parentFolder = folder ?: storage.loadFolderByPath(folderPath).snapshotFolder
                val created = storage.createFolder(parentFolder, folderName)
                newFolderCreatedEvent.postValue(Resource.success(created))
            } catch (t: Throwable) {
                newFolderCreatedEvent.postValue(Resource.error(t))
            }
        }
    }

    companion object {
        fun getViewModelForFolder(folderPath: FexStorageItem.Path, viewModelFactory: ViewModelProvider.Factory, activity: FragmentActivity): FolderSelectorFragmentViewModel {
            // Keying by folder id gives each folder its own instance within the activity, and
            // folderPath is reassigned on every lookup.
            val viewModelKey = folderPath.id.toString()
            return ViewModelProviders.of(activity, viewModelFactory).get(viewModelKey, FolderSelectorFragmentViewModel::class.java).also { viewModel ->
                viewModel.folderPath = folderPath
            }
        }
    }
}
