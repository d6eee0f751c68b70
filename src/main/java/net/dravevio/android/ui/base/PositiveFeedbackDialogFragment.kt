/*
 * Inflates a two-button feedback layout and forwards the user's choice as a FeedbackAction through
 * the inherited sendAction. The choice is either going to the store or being reminded later, and
 * only the store choice also records a tracking event.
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

class PositiveFeedbackDialogFragment : BaseFeedbackDialog() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dlg_feedback_positive, container, false)

        view.findViewById<Button>(R.id.dialog_feedback_positive_go_to_store).setOnClickListener {
            // The event is recorded before sendAction runs, so the agree-to-rate tap is tracked
            // whatever the action then does.
            trackEvent(
                FeedbackFexTracking.create(FeedbackFexTracking.FeedbackEvent.agree_to_rate_button)
            )
            sendAction(FeedbackAction.TO_STORE)
        }
        view.findViewById<Button>(R.id.dialog_feedback_positive_remind_later).setOnClickListener {
            // This path sends its action without any tracking event.
            sendAction(FeedbackAction.REMIND_LATER)
        }

        return view
    }

    companion object {
        val FRAGMENT_TAG: String = PositiveFeedbackDialogFragment::class.java.name
    }
}
