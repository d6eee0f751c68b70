/*
 * Shows a non-cancelable dialog asking the user to register. The title and text are chosen by the
 * Purpose stored in its arguments. The OK and cancel buttons report back through the inherited
 * notifyListener as a RegistratioRequiredDialogFragmentAction carrying true or false.
 */
package net.dravevio.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.solrivo.fex_android.R

class RegistratioRequiredDialogFragment : FexDialogFragment() {

    /**
     * Each value selects one title and text pair from string resources.
     */
    enum class Purpose {
        UPLOAD,
        ADD_SHARED
    }

    companion object {

        const val PURPOSE_KEY = "purpose_key"

        val FRAGMENT_TAG: String = RegistratioRequiredDialogFragment::class.java.name

        fun newInstance(purpose: Purpose) = RegistratioRequiredDialogFragment().apply {
            arguments = Bundle().apply {
                // The enum is stored as a Serializable and cast back with a safe cast in
                // onCreateView.
                putSerializable(PURPOSE_KEY, purpose)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dlg_login_required, container, false)
        // If the Purpose is missing or of the wrong type, the method returns null and the inflated
        // view is dropped, so the fragment supplies no content view.
        val purpose = arguments?.getSerializable(PURPOSE_KEY) as? Purpose ?: return null
        var titleString = ""
        var textString = ""
        when (purpose) {
            RegistratioRequiredDialogFragment.Purpose.UPLOAD -> {
                titleString = getString(R.string.registration_required_upload_title)
                textString = getString(R.string.registration_required_upload_text)
            }
            RegistratioRequiredDialogFragment.Purpose.ADD_SHARED -> {
                titleString = getString(R.string.registration_required_shared_title)
                textString = getString(R.string.registration_required_shared_text)
            }
        }

        val titleView = view.findViewById<TextView>(R.id.registration_required_dialog_title)
        titleView.text = titleString

        val textView = view.findViewById<TextView>(R.id.registration_required_dialog_text)
        textView.text = textString

        val okButton =
            view.findViewById<Button>(R.id.registration_required_dialog_button_ok)
        // The Boolean in the action separates OK (true) from cancel (false), so the host learns
        // which button was pressed from the same action type.
        okButton.setOnClickListener { notifyListener(DialogAction.RegistratioRequiredDialogFragmentAction(true)) }

        val cancelButton =
            view.findViewById<Button>(R.id.registration_required_dialog_button_cancel)
        cancelButton.setOnClickListener {
            notifyListener(
                DialogAction.RegistratioRequiredDialogFragmentAction(false)
            )
        }

        // Setting this while the view is created means back presses and outside touches cannot
        // close the dialog, leaving the two buttons as the only way to report a result.
        isCancelable = false
        return view
    }
}
