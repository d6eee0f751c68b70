package net.dravevio.android.ui.base

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.solrivo.fex_android.R
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.net.ssl.SSLException
import net.dravevio.android.audio.FexAudioPlayer
import net.dravevio.android.common.Resource
import net.dravevio.android.core.FexNetworkException
import net.dravevio.android.core.FexUnauthorizedException
import net.dravevio.android.storage.FexFile
import net.dravevio.android.utils.NetworkUtils
import net.dravevio.pinlock.FexPinLock

/**
 * Base of the app's screens. Injection is done by applyAutoInjector when the activity is created;
 * this class drives the PIN lock and shows messages, the loading dialog and resource results.
 */
open class BaseInjectableActivity : AppCompatActivity(), HasSupportFragmentInjector,
        OnDialogFragmentInteractionListener {

    enum class MessageDuration { SHORT, LONG }

    enum class MessageStatus { INFO, WARNING, ERROR }

    @Inject lateinit var fexPinLock: FexPinLock
    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector() = androidInjector

    override fun onResume() {
        super.onResume()
        fexPinLock.onActivityResumed(this)
    }

    override fun onPause() {
        super.onPause()
        if (triggerFexPinPause()) fexPinLock.onActivityPaused(this)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        fexPinLock.onUserInteraction(this)
    }

    /**
     * False keeps this screen's pause from starting the PIN inactivity clock.
     */
    open fun triggerFexPinPause(): Boolean = true

    override fun onDialogAction(action: DialogAction) {}

    /**
     * The view the snackbar messages are attached to.
     */
    open fun getMessageHolderView(): View = findViewById(android.R.id.content)

    fun showMessage(message: String, duration: MessageDuration, status: MessageStatus) {
        // Messages may come from background threads (upload callbacks).
        runOnUiThread {
            val snackbar = Snackbar.make(getMessageHolderView(), message,
                    if (duration == MessageDuration.SHORT) Snackbar.LENGTH_SHORT else Snackbar.LENGTH_LONG)
            snackbar.view.setBackgroundColor(ContextCompat.getColor(this, when (status) {
                MessageStatus.INFO -> R.color.message_info
                MessageStatus.WARNING -> R.color.message_warning
                MessageStatus.ERROR -> R.color.message_error
            }))
            snackbar.show()
        }
    }

    fun showShortErrorMessage(message: String) = showMessage(message, MessageDuration.SHORT, MessageStatus.ERROR)

    fun showShortErrorMessage(@StringRes messageId: Int) = showShortErrorMessage(getString(messageId))

    fun showLongErrorMessage(message: String) = showMessage(message, MessageDuration.LONG, MessageStatus.ERROR)

    fun showLongErrorMessage(@StringRes messageId: Int) = showLongErrorMessage(getString(messageId))

    fun showShortInfoMessage(@StringRes messageId: Int) =
            showMessage(getString(messageId), MessageDuration.SHORT, MessageStatus.INFO)

    fun showLongInfoMessage(@StringRes messageId: Int) =
            showMessage(getString(messageId), MessageDuration.LONG, MessageStatus.INFO)

    fun showLongWarningMessage(@StringRes messageId: Int) =
            showMessage(getString(messageId), MessageDuration.LONG, MessageStatus.WARNING)

    fun showNetworkErrorMessage() = showLongErrorMessage(R.string.connection_error_text)

    /**
     * Returns true when connected. Otherwise it shows the network error and returns false.
     */
    fun checkNetwork(): Boolean {
        return if (NetworkUtils.isConnected()) true
        else { showNetworkErrorMessage(); false }
    }

    /**
     * Handles the errors every screen treats alike: a lost session returns to the start screen,
     * a connection failure shows the network message. Returns false for anything else.
     */
    open fun handleException(t: Throwable?): Boolean = when (t) {
        is FexUnauthorizedException -> {
            startActivity(startIntent())
            true
        }
        is FexNetworkException, is UnknownHostException, is SocketTimeoutException,
        is ConnectException, is SSLException -> {
            showNetworkErrorMessage()
            true
        }
        else -> false
    }

    fun showLoadingDialog() = showLoadingDialogFragment(this)

    fun hideLoadingDialog() = hideLoadingDialogFragment(this)

    fun playAudio(files: List<FexFile>, file: FexFile) = FexAudioPlayer.controls.play(file, files)

    fun stopAudioPlayer() = FexAudioPlayer.controls.stop()

    /**
     * LOADING shows the loading dialog (when showLoading) and runs loadingAction. SUCCESS and
     * ERROR close it; SUCCESS shows successesMessage, ERROR shows errorMessage unless
     * handleException took the error, then the matching action runs with the data.
     */
    fun <T> handleResourceResult(resource: Resource<T>?,
                                 successesMessage: Int? = null,
                                 errorMessage: Int? = null,
                                 successesAction: ((T?) -> Unit)? = null,
                                 errorAction: ((T?, Throwable?) -> Unit)? = null,
                                 loadingAction: ((T?) -> Unit)? = null,
                                 showLoading: Boolean = true) {
        when (resource?.status ?: return) {
            Resource.Status.LOADING -> {
                if (showLoading) showLoadingDialog()
                loadingAction?.invoke(resource.data)
            }
            Resource.Status.SUCCESS -> {
                hideLoadingDialog()
                successesMessage?.let { showShortInfoMessage(it) }
                successesAction?.invoke(resource.data)
            }
            Resource.Status.ERROR -> {
                hideLoadingDialog()
                if (errorMessage != null && !handleException(resource.exception)) {
                    showLongErrorMessage(errorMessage)
                }
                errorAction?.invoke(resource.data, resource.exception)
            }
        }
    }
}
