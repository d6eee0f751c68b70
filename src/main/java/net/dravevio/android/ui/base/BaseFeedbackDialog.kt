/*
 * Base for feedback dialogs: subclasses call sendAction with the user's choice, which is forwarded
 * as a FeedbackDialogFragmentAction to the target fragment or, failing that, the activity, and the
 * dialog then closes.
 */
package net.dravevio.android.ui.base

import androidx.fragment.app.DialogFragment

abstract class BaseFeedbackDialog : DialogFragment() {

    enum class FeedbackAction {
        TO_STORE, FEEDBACK, REMIND_LATER, DONT_SHOW
    }

    fun sendAction(feedbackAction: FeedbackAction) {
        val listener: OnDialogFragmentInteractionListener? = when {
            targetFragment is OnDialogFragmentInteractionListener ->
                targetFragment as OnDialogFragmentInteractionListener
            activity is OnDialogFragmentInteractionListener ->
                activity as OnDialogFragmentInteractionListener
            else -> null
        }
        listener?.onDialogAction(DialogAction.FeedbackDialogFragmentAction(feedbackAction))
        dismiss()
    }
}
