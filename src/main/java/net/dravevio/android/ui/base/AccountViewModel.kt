/*
 * Exposes the signed-in account to screens: requestUserData loads it from the shared FexCore
 * account into currentUser, signOut ends the session and fires a one-shot event, and changeProfile
 * sends email or first-name edits and reports through its own event. Work runs in coroutines on
 * the default dispatcher, so LiveData is updated with postValue. changeProfile compares against
 * currentUser, so edits are judged against whatever was last loaded.
 */
package net.dravevio.android.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.dravevio.android.common.Resource
import net.dravevio.android.core.FexAccount
import net.dravevio.android.core.FexCore
import net.dravevio.android.firebase.FirestorageService
import net.dravevio.android.utils.SingleLiveEvent
import timber.log.Timber

class AccountViewModel @Inject constructor() : ViewModel(), CoroutineScope {

    private val fexAccount = FexCore.INSTANCE.account

    val currentUser = MutableLiveData<Resource<FexAccount.AccountInfo>>()
    val onUserSignOutEvent = SingleLiveEvent<Boolean>()
    val onUserInfoUpdateEvent = SingleLiveEvent<Resource<Boolean>>()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()

    fun requestUserData(force: Boolean) {
        // The loading state carries the previously loaded account, so observers can keep showing
        // it during the refresh.
        currentUser.postValue(Resource.loading(currentUser.value?.data))
        launch {
            try {
                val freshUserInfo = fexAccount.loadAccountInfo(force)
                currentUser.postValue(Resource.success(freshUserInfo))
                // Crashlytics gets the profile id only after a successful load that includes a
                // profile with an id.
                freshUserInfo.profile?.id?.let { id ->
                    FirebaseCrashlytics.getInstance().setUserId(id.toString())
                }
            } catch (ex: Throwable) {
                Timber.w("Error by loading user info : $ex")
                // On failure the last known account is kept alongside the error instead of being
                // cleared.
                currentUser.postValue(Resource.error(ex, currentUser.value?.data))
            }
        }
    }

    fun signOut() {
        val id = currentUser.value?.data?.profile?.id
        launch {
            try {
                fexAccount.signOut()
            } catch (ex: Throwable) {
                // ignore
            }
        }
        if (id != null) {
            FirestorageService.logoutUser(id)
        }
        // Posted at once, without waiting for the launched sign-out to finish; failures of that
        // call are ignored.
        onUserSignOutEvent.postValue(true)
    }

    fun changeProfile(newEmail: String?, newFirstName: String?) {
        val oldEmail = currentUser.value?.data?.profile?.email
        val oldFirstName = currentUser.value?.data?.profile?.firstName
        // Runs only if at least one field is non-empty and differs; e.g. old first name "Al", new
        // "Bob", empty email: the update starts and only changeFirstName is called below.
        if ((!newEmail.isNullOrEmpty() && oldEmail != newEmail)
            || (!newFirstName.isNullOrEmpty() && oldFirstName != newFirstName)
        ) {
            onUserInfoUpdateEvent.postValue(Resource.loading())
            launch {
                try {
                    // The email is sent only when non-empty; the first name uses a plain null
                    // check, so an empty value is still sent when the email triggered the update.
                    if (!newEmail.isNullOrEmpty() && !oldEmail.equals(newEmail)) {
                        fexAccount.changeProfileEmail(newEmail)
                    }
                    if (newFirstName != null && !oldFirstName.equals(newFirstName)) {
                        fexAccount.changeFirstName(newFirstName)
                    }
                    onUserInfoUpdateEvent.postValue(Resource.success(true))
                } catch (ex: Throwable) {
                    onUserInfoUpdateEvent.postValue(Resource.error(ex, false))
                }
            }
        }
    }
}
