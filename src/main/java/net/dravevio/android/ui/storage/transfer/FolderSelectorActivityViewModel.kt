/*
 * Loads a folder from the FexStorage singleton on a background coroutine and publishes it through
 * folderLiveData as a success or error Resource. Given a path, loadFolder always loads that
 * folder. Without a path, it loads the root only when nothing is cached yet, and otherwise
 * re-posts the cached folder. Every load runs on Dispatchers.Default under a SupervisorJob, and
 * onCleared cancels that job.
 */
package net.dravevio.android.ui.storage.transfer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import net.dravevio.android.common.Resource
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorage
import net.dravevio.android.storage.FexStorageItem

class FolderSelectorActivityViewModel @Inject constructor() : ViewModel(), CoroutineScope {
  /**
   * A SupervisorJob keeps one failed child from cancelling the scope, so later calls to loadFolder
   * can still launch.
   */
  val job: Job = SupervisorJob()
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Default + job

  private val storage = FexStorage.INSTANCE

  private var folder: FexFolder? = null
  private var folderPath: FexStorageItem.Path? = null
  val folderLiveData = MutableLiveData<Resource<FexFolder>>()

  fun loadFolder(mayBeFolderPath: FexStorageItem.Path? = null) {
    when {
      mayBeFolderPath != null -> {
        folderPath = mayBeFolderPath
        launch {
          try {
            val snapshotFolder = storage.loadFolderByPath(mayBeFolderPath).snapshotFolder
            // The lock orders writes to folder between concurrent path and root loads.
            synchronized(this@FolderSelectorActivityViewModel) {
              folder = snapshotFolder
              folderLiveData.postValue(Resource.success(snapshotFolder))
            }
          } catch (t: Throwable) {
            folderLiveData.postValue(Resource.error(t))
          }
        }
      }
      // Only the root load posts a loading state first. A path load leaves the previous value
      // visible until its result or error arrives.
      folder == null -> {
        folderLiveData.postValue(Resource.loading())
        launch {
          try {
            val rootFolder = storage.loadRootFolder().snapshotFolder
            synchronized(this@FolderSelectorActivityViewModel) {
              // If a path load set folder while the root was loading, the late root result is
              // discarded. For example, after loadFolder() then loadFolder(p), the folder for p
              // stays. A path result has no such check and always overwrites.
              if (folder == null) {
                folder = rootFolder
                folderLiveData.postValue(Resource.success(rootFolder))
              }
            }
          } catch (t: Throwable) {
            folderLiveData.postValue(Resource.error(t))
          }
        }
      }
      else -> folderLiveData.postValue(Resource.success(folder))
    }
  }

  override fun onCleared() {
    job.cancel()
    super.onCleared()
  }
}
