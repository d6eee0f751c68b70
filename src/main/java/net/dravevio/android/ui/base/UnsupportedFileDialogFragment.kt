/*
 * Dialog for a storage item that cannot be opened, with the item passed in its arguments. Tapping
 * the button reports an UnsupportedFiledDialogFragmentAction carrying that item through
 * notifyListener. The close icon only dismisses the dialog.
 */
package net.dravevio.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import com.solrivo.fex_android.R

import net.dravevio.android.ui.storage.explorer.StoragePresentationItem

class UnsupportedFileDialogFragment : FexDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dlg_unsupported_file, container, false)
        val item: StoragePresentationItem? = arguments?.getParcelable(FILE_KEY)
        // Without an item there is nothing to report, so the dialog closes itself and creates no
        // view.
        if (item == null) {
            dismiss()
            return null
        }
        view.findViewById<ImageView>(R.id.dlg_unsupported_file_close).setOnClickListener {
            dismiss()
        }
        view.findViewById<Button>(R.id.dlg_unsupported_file_button).setOnClickListener {
            // This tap does not call dismiss, so the dialog stays open after the action is
            // reported.
            notifyListener(DialogAction.UnsupportedFiledDialogFragmentAction(item))
        }
        return view
    }

    companion object {
        val FRAGMENT_TAG: String = UnsupportedFileDialogFragment::class.java.name
        private const val FILE_KEY = "filePresentation"
        fun newInstance(item: StoragePresentationItem): UnsupportedFileDialogFragment {
            val fragment = UnsupportedFileDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(FILE_KEY, item)
            fragment.arguments = bundle
            return fragment
        }
    }
}
