/*
 * Drives a password-reset screen: callers ask for a reset code, then submit the code with a new
 * password, and observe the results through live events. Each request posts a loading state at
 * once, runs the auth call in a coroutine on the default dispatcher, and then posts success or the
 * caught error. A successful code request also starts a countdown that is published through
 * requestCodeTimer. All work runs under one job, which clearing the view model cancels.
 */
package net.dravevio.android.ui.auth.reset

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.dravevio.android.common.Resource
import net.dravevio.android.core.FexCore
import net.dravevio.android.core.auth.FexAuth
import net.dravevio.android.utils.SingleLiveEvent

class ResetPasswordViewModel @Inject constructor() : ViewModel(), CoroutineScope {
    private val job = SupervisorJob()

    /**
     * All launches share one SupervisorJob, which is cancelled when the view model is cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    override fun onCleared() {
        // Cancelling here stops any running countdown and the coroutines of pending auth requests
        // once the owner is gone.
        job.cancel()
        super.onCleared()
    }

    var userPhoneNumber: String? = null
    val resetCodeEvent =
        SingleLiveEvent<Resource<FexAuth.RegistrationCodeRequest>>()
    val resetPasswordEvent = SingleLiveEvent<Resource<Nothing>>()
    val successResetEvent = SingleLiveEvent<Resource<Nothing>>()

    val auth: FexAuth = FexCore.INSTANCE.auth
    /**
     * Holds the countdown seconds; every update uses postValue because the coroutines run off the
     * main thread.
     */
    val requestCodeTimer = MutableLiveData<Int>()

    // Posts the remaining seconds from 60 down to 0 once per second, then -1 when done.
    private fun startTimer() {
        launch {
            var i = 60
            while (i >= 0) {
                requestCodeTimer.postValue(i)
                i--
                delay(TimeUnit.SECONDS.toMillis(1))
            }
            requestCodeTimer.postValue(-1)
        }
    }

    fun requestCode(userPhone: String, reCaptcha: String) {
        resetCodeEvent.postValue(Resource.loading())
        launch {
            try {
                val request = FexAuth.RegistrationCodeRequest(userPhone, reCaptcha)
                auth.requestResetPasswordCode(request)
                resetCodeEvent.postValue(Resource.success(FexAuth.RegistrationCodeRequest(userPhone, reCaptcha)))
                // The countdown starts only after the server call returns without throwing, so a
                // failed request leaves the timer untouched.
                startTimer()
            } catch (th: Throwable) {
                resetCodeEvent.postValue(Resource.error(th))
            }
        }
    }

    fun resetPassword(userPhone: String, phoneCode: String, newPassword: String) {
        resetPasswordEvent.postValue(Resource.loading())
        launch {
            try {
                auth.resetPassword(userPhone, phoneCode, newPassword)
                resetPasswordEvent.postValue(Resource.success())
            } catch (th: Throwable) {
                resetPasswordEvent.postValue(Resource.error(th))
            }
        }
    }
}
