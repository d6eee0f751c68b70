/*
 * Shows a bottom sheet with three support choices: FAQ, the user's tickets and a new ticket. Each
 * row passes the host activity to the matching ZendeskHelper call and then closes the sheet.
 */
package net.dravevio.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.solrivo.fex_android.R

import net.dravevio.android.support.ZendeskHelper

class SupportDialogFragment : FexBottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dlg_support, container, false)
        view.findViewById<TextView>(R.id.dialog_support_view_faq).setOnClickListener {
            // When the fragment is no longer attached, activity is null, so the tap does nothing
            // and the sheet stays open.
            activity?.let {
                ZendeskHelper.viewFAQ(it)
                dismiss()
            }
        }

        view.findViewById<TextView>(R.id.dialog_support_view_tickets).setOnClickListener {
            activity?.let {
                ZendeskHelper.viewUserTickets(it)
                dismiss()
            }
        }

        view.findViewById<TextView>(R.id.dialog_support_write_ticket).setOnClickListener {
            activity?.let {
                ZendeskHelper.writeNewTicket(it)
                dismiss()
            }
        }
        return view
    }

    companion object {
        /**
         * The fully qualified class name, used as the tag for the fragment manager.
         */
        val FRAGMENT_TAG = SupportDialogFragment::class.java.name
    }
}
