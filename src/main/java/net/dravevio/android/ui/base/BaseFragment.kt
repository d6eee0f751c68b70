/*
 * Gives fragments shared helpers for user messages, network checks and resource handling. Every
 * message call ends in showMessage, which passes the text to the host activity when it is a
 * BaseInjectableActivity and otherwise shows a Toast of its own. handleResourceResult likewise
 * forwards to that activity. The only state is the last Toast, kept so that a new one replaces it.
 */
package net.dravevio.android.ui.base

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.solrivo.fex_android.R
import net.dravevio.android.common.Resource
import net.dravevio.android.ui.base.BaseInjectableActivity.MessageDuration
import net.dravevio.android.ui.base.BaseInjectableActivity.MessageStatus
import net.dravevio.android.utils.NetworkUtils

open class BaseFragment : Fragment() {

    /**
     * Last Toast from the fallback path; it is cancelled before the next one is shown, so messages
     * don't pile up.
     */
    private var toast: Toast? = null

    /**
     * Always shown as a long error. fullText true picks connection_error_text, and false picks the
     * shorter dialog variant.
     */
    fun showNetworkErrorMessage(fullText: Boolean = true) {
        showLongMessage(if (fullText) R.string.connection_error_text else R.string
            .dialog_connection_error_text, true)
    }

    fun showLongMessage(@StringRes messageId: Int, isError: Boolean = false) {
        showLongMessage(getString(messageId), isError)
    }

    fun showShortMessage(@StringRes messageId: Int, isError: Boolean = false) {
        showShortMessage(getString(messageId), isError)
    }

    fun showLongMessage(message: String, isError: Boolean = false) {
        showMessage(message, MessageDuration.LONG, isError)
    }

    fun showShortMessage(message: String, isError: Boolean = false) {
        showMessage(message, MessageDuration.SHORT, isError)
    }

    /**
     * Returns true when connected. Otherwise it shows the full-text network error and returns
     * false, so callers can bail out with if (!checkNetwork()) return.
     */
    fun checkNetwork() : Boolean{
        return if (NetworkUtils.isConnected()) true
        else { showNetworkErrorMessage(); false}
    }

    private fun showMessage(message: String,
                            messageDuration: MessageDuration,
                            isError: Boolean) {
        // The activity gets isError as MessageStatus.ERROR or INFO. The Toast path ignores isError
        // and maps SHORT to LENGTH_SHORT and LONG to LENGTH_LONG.
        when (activity){
            is BaseInjectableActivity -> {
                (activity as BaseInjectableActivity).showMessage(message, messageDuration, if
                    (isError) MessageStatus.ERROR else MessageStatus.INFO)
            }
            else -> {
                toast?.cancel()
                toast = Toast.makeText(context,
                        message,
                        if(messageDuration == MessageDuration.SHORT) Toast.LENGTH_SHORT else
                            Toast.LENGTH_LONG)
                toast?.show()
            }
        }
    }

    /**
     * The safe cast makes this evaluate to null without calling anything when the host is not a
     * BaseInjectableActivity.
     */
    fun <T> handleResourceResult(resource: Resource<T>?,
                                 successesMessage: Int? = null,
                                 errorMessage: Int? = null,
                                 successesAction: ((T?) -> Unit)? = null,
                                 errorAction: ((T?, Throwable?) -> Unit)? = null,
                                 loadingAction: ((T?) -> Unit)? = null,
                                 showLoading: Boolean = true) = (activity as?
            BaseInjectableActivity)?.handleResourceResult(resource, successesMessage,
                    errorMessage, successesAction, errorAction, loadingAction, showLoading)


}
