/*
 * Loads the account and resolves shared-folder deeplinks for the splash screen on background
 * coroutines, publishing each outcome as a success or error Resource through LiveData. Both
 * methods launch in the view model's own scope, so results are delivered with postValue from
 * worker threads. Clearing the view model cancels any pending work.
 */
package net.dravevio.android.ui.splash

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.dravevio.android.common.Resource
import net.dravevio.android.core.FexAccount
import net.dravevio.android.core.FexCore
import net.dravevio.android.storage.FexStorage
import net.dravevio.android.support.ZendeskHelper
import net.dravevio.android.ui.DeeplinkPayload
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class SplashViewModel @Inject constructor(
) : ViewModel(), CoroutineScope {

    /**
     * Observers get either a success with the account info or an error with null data.
     */
    var userLiveData: MutableLiveData<Resource<FexAccount.AccountInfo>> = MutableLiveData()
    var openShareEvent: MutableLiveData<Resource<DeeplinkPayload>> = MutableLiveData()

    private val job = SupervisorJob()

    // All launches share one supervisor job, which is cancelled when the view model is cleared.
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    @SuppressLint("CheckResult")
    fun loadUser() {
        launch {
            try {
                val userInfo = FexCore.INSTANCE.account.loadAccountInfo(true)
                userLiveData.postValue(Resource.success(userInfo))
                // Runs only after a successful load and post, so a failed load does not count as
                // an open.
                ZendeskHelper.incrementOpenCount()
            } catch (error: Throwable) {
                userLiveData.postValue(Resource.error(error, null))
            }
        }
    }

    fun openDeeplink(deeplinkPayload: DeeplinkPayload) {
        Timber.i("Open deeplink : %s", deeplinkPayload)
        launch {
            try {
                // Only the link is used for the lookup; the posted payload is rebuilt from that
                // link and the loaded folder.
                val rootSharedFolder = FexStorage.INSTANCE.loadRootSharedFolderByLink(deeplinkPayload.link)
                openShareEvent.postValue(
                    Resource.success(
                        DeeplinkPayload(deeplinkPayload.link, rootSharedFolder)
                    )
                )
            } catch (error: Throwable) {
                error.printStackTrace()
                openShareEvent.postValue(Resource.error(error))
            }
        }
    }

}
