/*
 * Shows the "do you like the app" prompt and logs that it appeared. Each of its three buttons logs
 * its own tracking event first. The like and dislike buttons then open the positive or negative
 * follow-up dialog, passing on this dialog's target fragment, and close this one. The cancel
 * button sends DONT_SHOW through sendAction instead. After the listeners are set, a smiley or a
 * frown is appended to the labels of the like and dislike buttons.
 */
package net.dravevio.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.solrivo.fex_android.R

import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.tracking.FeedbackFexTracking

class FeedbackDialogFragment : BaseFeedbackDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dlg_feedback, container, false)
        // This runs in onCreateView, so the popup event is logged each time the view is rebuilt,
        // including after a configuration change.
        trackEvent(FeedbackFexTracking.create(FeedbackFexTracking.FeedbackEvent.do_you_like_popup))
        view.findViewById<Button>(R.id.dialog_feedback_open_feedback).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                trackEvent(FeedbackFexTracking.create(FeedbackFexTracking.FeedbackEvent.dont_like_app_button))
                // fragmentManager is null once the fragment is detached. In that case no follow-up
                // dialog is shown, but dismiss below still runs.
                fragmentManager?.apply {
                    showDialog(this, NegativeFeedbackDialogFragment(), NegativeFeedbackDialogFragment.FRAGMENT_TAG, targetFragment)
                }
                dismiss()
            }

        })
        view.findViewById<Button>(R.id.dialog_feedback_go_to_store).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                trackEvent(FeedbackFexTracking.create(FeedbackFexTracking.FeedbackEvent.like_app_button))
                fragmentManager?.apply {
                    showDialog(this, PositiveFeedbackDialogFragment(), PositiveFeedbackDialogFragment.FRAGMENT_TAG, targetFragment)
                }
                dismiss()
            }

        })
        view.findViewById<Button>(R.id.dialog_feedback_cancel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                trackEvent(FeedbackFexTracking.create(FeedbackFexTracking.FeedbackEvent.never_show_button))
                // Unlike the other two listeners, this one does not call dismiss itself.
                sendAction(FeedbackAction.DONT_SHOW)
            }

        })
        // The suffix is added to the text the layout already holds, read back from the same
        // button. Each freshly inflated view gets it exactly once.
        view.findViewById<Button>(R.id.dialog_feedback_go_to_store).text = "${view.findViewById<Button>(R.id.dialog_feedback_go_to_store).text} :)"
        view.findViewById<Button>(R.id.dialog_feedback_open_feedback).text = "${view.findViewById<Button>(R.id.dialog_feedback_open_feedback).text} :("
        return view
    }

    companion object{
        /**
         * The tag is the fully qualified class name, so it is unique to this dialog type.
         */
        val FRAGMENT_TAG = FeedbackDialogFragment::class.java.name
    }
}
