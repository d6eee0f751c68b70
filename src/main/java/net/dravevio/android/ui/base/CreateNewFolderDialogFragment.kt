/*
 * Asks for a new folder name and hands the trimmed name to a listener for dialog actions. Typing
 * in the EditText controls whether submit is enabled. Submit and cancel both close the dialog and
 * hide the keyboard, and onResume sets the dialog's width.
 */
package net.dravevio.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.solrivo.fex_android.R
import net.dravevio.android.utils.afterTextChanged
import net.dravevio.android.utils.hideKeyboard
import net.dravevio.android.utils.showKeyboard

class CreateNewFolderDialogFragment : DialogFragment() {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.dig_create_folder, container, false)

        val textField = root.findViewById<EditText>(R.id.dig_create_folder_name_edit_text)
        val submitButton = root.findViewById<View>(R.id.dig_create_folder_submit)

        // Enabled only when the name has non-whitespace text. For example, "  " keeps submit off
        // and " a " turns it on.
        textField.afterTextChanged { submitButton.isEnabled = it.toString().trim().isNotEmpty() }
        root.findViewById<View>(R.id.dig_create_folder_cancel).setOnClickListener {
            dismiss()
            textField.hideKeyboard()
        }
        submitButton.setOnClickListener {
            // The target fragment is preferred as the listener, then the activity. If neither
            // implements OnDialogFragmentInteractionListener, the name is dropped but the dialog
            // still closes.
            val folderName = root.findViewById<EditText>(R.id.dig_create_folder_name_edit_text)
                    .text.toString()
            ((targetFragment as? OnDialogFragmentInteractionListener)
                    ?: (activity as? OnDialogFragmentInteractionListener))?.onDialogAction(
                    DialogAction.CreateNewFolderDialogAction(folderName.trim()))
            dismiss()
            textField.hideKeyboard()
        }
        textField.showKeyboard()
        return root
    }

    companion object {
        val FRAGMENT_TAG = CreateNewFolderDialogFragment::class.java.name
    }

    override fun onResume() {
        super.onResume()
        // The window is available by onResume, so it gets the dialog_width size here while its
        // height wraps the content.
        val width = resources.getDimensionPixelSize(R.dimen.dialog_width)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
