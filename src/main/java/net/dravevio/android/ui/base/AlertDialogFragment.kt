/*
 * A reusable confirm dialog: newInstance stores title, text, an optional confirm label and cancel
 * visibility in the arguments, onCreateView reads them into the dlg_alert layout, and the confirm
 * button runs confirmClickAction. By default that action notifies the target fragment, or failing
 * that the hosting activity, with an AlertDialogFragmentAction and then dismisses; subclasses can
 * override it.
 */
package net.dravevio.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.solrivo.fex_android.R

open class AlertDialogFragment : DialogFragment() {

    companion object {
        val FRAGMENT_TAG: String = AlertDialogFragment::class.java.name
        const val TITLE_KEY = "title_key"
        const val TEXT_KEY = "text_key"
        const val CONFIRM_TEXT_KEY = "confirm_text_key"
        const val SHOW_CANCEL_KEY = "show_cancel_key"

        fun newInstance(title: String, text: String, confirmText: String? = null, showCancel: Boolean = false): AlertDialogFragment {
            val fragment = AlertDialogFragment()
            val args = Bundle()
            args.putString(TITLE_KEY, title)
            args.putString(TEXT_KEY, text)
            args.putBoolean(SHOW_CANCEL_KEY, showCancel)
            if (confirmText != null) {
                args.putString(CONFIRM_TEXT_KEY, confirmText)
            }
            fragment.arguments = args
            // Back presses and outside taps do not close the dialog; only its buttons do.
            fragment.isCancelable = false
            return fragment
        }
    }

    /**
     * The target fragment takes precedence over the activity; if neither implements the listener,
     * the dialog just dismisses.
     */
    open val confirmClickAction: (View) -> Unit = {

        val listener: OnDialogFragmentInteractionListener? = when {
            targetFragment is OnDialogFragmentInteractionListener ->
                targetFragment as OnDialogFragmentInteractionListener
            activity is OnDialogFragmentInteractionListener ->
                activity as OnDialogFragmentInteractionListener
            else -> null
        }

        listener?.onDialogAction(DialogAction.AlertDialogFragmentAction())
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.dlg_alert, container, false)
        val bundle = arguments
        // With no arguments the layout's default texts and cancel visibility are used.
        if (bundle != null) {
            view.findViewById<TextView>(R.id.dialog_alert_title).text = bundle.getString(TITLE_KEY)
            view.findViewById<TextView>(R.id.dialog_alert_text).text = bundle.getString(TEXT_KEY)
            // Without a confirm label the layout's own button text stays.
            if (bundle.containsKey(CONFIRM_TEXT_KEY)) {
                view.findViewById<TextView>(R.id.dialog_alert_confirm).text = bundle.getString(CONFIRM_TEXT_KEY)
            }
            view.findViewById<TextView>(R.id.dialog_alert_cancel).visibility =
                if (bundle.getBoolean(SHOW_CANCEL_KEY, false)) View.VISIBLE else View.GONE
        }
        // Cancel only dismisses; no listener is told.
        view.findViewById<TextView>(R.id.dialog_alert_cancel).setOnClickListener { dismiss()}
        view.findViewById<Button>(R.id.dialog_alert_confirm).setOnClickListener { confirmClickAction(it) }
        return view
    }
}
