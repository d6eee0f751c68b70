/*
 * Shows the negative-feedback dialog and maps its two buttons to feedback actions passed to the
 * base dialog's sendAction. The write-to-support button logs a tracking event before sending its
 * action.
 */
package net.dravevio.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.solrivo.fex_android.R

import net.dravevio.android.tracking.FeedbackFexTracking
import net.dravevio.android.tracking.trackEvent

class NegativeFeedbackDialogFragment : BaseFeedbackDialog() {

    companion object {
        /**
         * The class's fully qualified name, usable as a unique tag when adding or finding this
         * dialog.
         */
        val FRAGMENT_TAG: String = NegativeFeedbackDialogFragment::class.java.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dlg_feedback_negative, container, false)

        view.findViewById<Button>(R.id.dialog_feedback_negative_decline).setOnClickListener { sendAction(FeedbackAction.REMIND_LATER) }
        view.findViewById<Button>(R.id.dialog_feedback_negative_write_support).setOnClickListener {
            trackEvent(FeedbackFexTracking.create(FeedbackFexTracking.FeedbackEvent.write_to_support_button))
            sendAction(FeedbackAction.FEEDBACK)
        }

        return view
    }

}
