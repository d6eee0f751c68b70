/*
 * Shows a full-width warning about the user's tariff, built from the TariffUserData given to
 * newInstance. onCreateView picks the title and body by checking that data in a fixed priority
 * order. It then wires three actions: open the subscription page in a browser, cancel, or write a
 * support ticket through ZendeskHelper. Each action dismisses the dialog. onResume widens the
 * window once the dialog is shown.
 */
package net.dravevio.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.solrivo.fex_android.R

import net.dravevio.android.support.ZendeskHelper

class TariffWarningDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dlg_tariff_warning, container, false)
        // If the arguments hold no TariffUserData under USER_ITEM, the method returns null and no
        // view is created.
        arguments?.getParcelable<TariffUserData>(USER_ITEM)?.let { userItem ->

            var title = ""
            var info = ""
            context?.let {
                // The first match wins, so a trial user always gets the trial text, even with
                // expired files or full storage. After trial, the order is expired files, expired
                // tariff, full storage, then 95% used or more. For example, 97% used with a
                // positive days count selects the capacity text.
                when {
                    userItem.isTrial -> {
                        title = it.getString(R.string.dlf_tariff_warning_trial_title)
                        info = it.getString(R.string.dlf_tariff_warning_trial_text)
                    }
                    userItem.filesDaysLeft < 0 -> {
                        title = it.getString(R.string.dlf_tariff_warning_expired_files_title, userItem.tariffTitle, userItem.tariffDateUntil)
                        info = it.getString(R.string.dlf_tariff_warning_expired_files_text)
                    }
                    userItem.tariffDaysLeft < 0 -> {
                        // The format arguments here are the date and then the title, the reverse
                        // of the expired-files string above. Each order must match the
                        // placeholders in its own string resource.
                        title = it.getString(R.string.dlf_tariff_warning_expired_title, userItem.tariffDateUntil, userItem.tariffTitle)
                        info = it.getString(R.string.dlf_tariff_warning_expired_text)
                    }
                    userItem.tariffPercentageUsed >= 100 -> {
                        title = it.getString(R.string.dlf_tariff_warning_storage_full_title, userItem.tariffTitle)
                        info = it.getString(R.string.dlf_tariff_warning_storage_full_text)
                    }
                    userItem.tariffPercentageUsed >= 95 -> {
                        title = it.getString(R.string.dlf_tariff_warning_storage_capacity_title, userItem.tariffTitle)
                        info = it.getString(R.string.dlf_tariff_warning_storage_capacity_text)
                    }
                    else -> {
                        // No warning case matched, so only the generic title is shown and the body
                        // stays empty.
                        title = it.getString(R.string.dlf_tariff_warning_title)
                    }
                }
            }

            view.findViewById<TextView>(R.id.dlg_tariff_warning_title).text = title
            view.findViewById<TextView>(R.id.dlg_tariff_warning_text).text = info

            view.findViewById<Button>(R.id.dlg_tariff_warning_button_ok).setOnClickListener {
                context?.startActivity(it.context.openBrowserSubscriptionIntent())
                // The dialog closes even when context is null and no browser was started.
                dismiss()
            }

            view.findViewById<Button>(R.id.dlg_tariff_warning_button_cancel).setOnClickListener {
                dismiss()
            }

            view.findViewById<TextView>(R.id.dlg_tariff_warning_question_text).setOnClickListener {
                activity?.let { ZendeskHelper.writeNewTicket(it) }
                dismiss()
            }
            return view
        }

        return null
    }

    override fun onResume() {
        super.onResume()
        // This is set after the dialog window exists, so the dialog spans the screen width and its
        // height follows the content.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        val FRAGMENT_TAG = TariffWarningDialogFragment::class.java.name
        const val USER_ITEM = "user_item"
        /**
         * Use this to create the dialog, because onCreateView shows nothing without this argument.
         */
        fun newInstance(tariffUserData: TariffUserData): TariffWarningDialogFragment {
            return TariffWarningDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(USER_ITEM, tariffUserData)
                }
            }
        }
    }

}
