/*
 * Lets the user edit a storage item's name while its extension is shown separately and appended on
 * submit. The submit button stays disabled until the trimmed text is non-empty and differs from
 * the item's name. On submit, the rebuilt name is sent to the listener as a
 * RenameFileDialogFragmentAction, and the keyboard is hidden.
 */
package net.dravevio.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.solrivo.fex_android.R

import net.dravevio.android.ui.storage.explorer.StoragePresentationItem
import net.dravevio.android.utils.afterTextChanged
import net.dravevio.android.utils.hideKeyboard
import net.dravevio.android.utils.showKeyboard

class RenameFileDialogFragment : FexDialogFragment() {
    companion object {
        val FRAGMENT_TAG: String = RenameFileDialogFragment::class.java.name
        private const val ITEM_KEY = "item_key"

        fun newInstance(item: StoragePresentationItem): RenameFileDialogFragment {
            val dialog = RenameFileDialogFragment()
            // The item is passed as a Parcelable, so it comes back with the arguments when the
            // fragment is recreated.
            dialog.arguments = Bundle().apply { putParcelable(ITEM_KEY, item) }
            dialog.isCancelable = true
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val dialogView = inflater.inflate(R.layout.dlg_rename, container, false)
        val item =
            arguments?.getParcelable(ITEM_KEY) as StoragePresentationItem? ?: run {
                dismissAllowingStateLoss()
                return dialogView
            }
        with(dialogView) {
            val name = findViewById<EditText>(R.id.dlg_rename_name)
            val extension: TextView =
                findViewById<TextView>(R.id.dlg_rename_file_extension)
            val action: TextView =
                findViewById<TextView>(R.id.dlg_rename_submit)
            val close: Button =
                findViewById<Button>(R.id.dlg_rename_close)
            close.setOnClickListener {
                dismiss()
                name.hideKeyboard()
            }
            // The watcher is attached before the name is appended, so the append fires it. Because
            // the text then equals item.name, the button stays disabled. For example, "report"
            // edited to " report " trims back to "report" and still counts as unchanged.
            name.afterTextChanged {
                action.isEnabled =
                    !(it.toString().trim().isEmpty() || item.name == it.toString().trim())

            }
            name.text.append(item.name)
            // The button is disabled here as well, so its starting state does not depend on the
            // watcher having fired.
            action.isEnabled = false
            if (item.extension.isNotEmpty()) {
                extension.text = item.extension
                extension.visibility = View.VISIBLE
            } else {
                extension.visibility = View.GONE
            }
            action.setOnClickListener {
                // For example, "notes" with extension "txt" gives "notes.txt". Trimming happens
                // after the extension is added, so "notes " becomes "notes .txt" with the inner
                // space kept.
                val newName = name.text.toString() +
                        if (item.extension.isNotEmpty()) ".${item.extension}" else ""
                notifyListener(DialogAction.RenameFileDialogFragmentAction(item, newName.trim()))
                name.hideKeyboard()
            }
            // The keyboard opens for the name field as soon as the view is built.
            name.showKeyboard()
        }
        return dialogView
    }
}
