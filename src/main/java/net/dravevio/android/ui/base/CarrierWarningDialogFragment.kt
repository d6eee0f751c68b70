/*
 * Warns before files move over mobile data, either downloading FexFile items or uploading Uris.
 * newInstance packs an action string and a list into the arguments. onCreateView reads them back
 * and picks download or upload texts. On OK or Cancel it reports the action, the list and a
 * confirmed flag through notifyListener, and OK also stores the checkbox choice in UserPrefHolder.
 */
package net.dravevio.android.ui.base

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.solrivo.fex_android.R
import net.dravevio.android.core.auth.internal.UserPrefHolder
import net.dravevio.android.storage.FexFile

class CarrierWarningDialogFragment : FexDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dlg_carrier_warning, container, false)
        val customAction = arguments?.getString(CUSTOM_ACTION)
        // Which list is present sets the direction: a FexFile list means download, and a Uri list
        // means upload.
        val fexFileList = arguments?.getParcelableArrayList<FexFile>(FILES_LIST)
        val uriList = arguments?.getParcelableArrayList<Uri>(URI_LIST)
        // Without an action or any list there is nothing to report, so the dialog closes itself
        // and returns no view.
        if( customAction == null ||
            (fexFileList == null && uriList == null) ){
            dismiss()
            return null
        }
        // A non-null file list decides the texts. For example, newInstance(a, null, uris) gets the
        // upload title and upload text.
        val title = if(fexFileList == null) getString(R.string.carrier_warning_upload_title) else
            getString(R.string.carrier_warning_download_title)
        val body = if(fexFileList == null) getString(R.string.carrier_warning_upload_text) else
            getString(R.string.carrier_warning_download_text)
        root.findViewById<TextView>(R.id.dlg_carrier_warning_title).text = title
        root.findViewById<TextView>(R.id.dlg_carrier_warning_text).text = body
        root.findViewById<Button>(R.id.dlg_carrier_warning_button_ok).setOnClickListener {
            // Save user preferences
            if (root.findViewById<CheckBox>(R.id.dlg_carrier_warning_checkbox).isChecked)
                // Allow uploading/downloading of files when using mobile data
                UserPrefHolder.carrierDataEnabled = true
            // Never-ask-again always mirrors the checkbox, even when it is unticked.
            // carrierDataEnabled is only ever set to true here and never cleared.
            UserPrefHolder.carrierDataNeverAskAgain = root.findViewById<CheckBox>(R.id
                .dlg_carrier_warning_checkbox).isChecked
            // Checked in the same order as the title, so if both lists were passed, only the
            // download action is sent.
            when {
                fexFileList != null -> notifyListener(DialogAction.CarrierWarningDialogFragmentDownloadAction
                    (customAction, fexFileList, true))
                uriList != null -> notifyListener(DialogAction.CarrierWarningDialogFragmentUploadAction
                    (customAction, uriList, true))
            }
        }
        // Cancel leaves preferences untouched and reports the same payload with false.
        root.findViewById<Button>(R.id.dlg_carrier_warning_button_cancel).setOnClickListener {
            when {
                fexFileList != null -> notifyListener(DialogAction.CarrierWarningDialogFragmentDownloadAction
                    (customAction, fexFileList, false))
                uriList != null -> notifyListener(DialogAction.CarrierWarningDialogFragmentUploadAction
                    (customAction, uriList, false))
            }
        }
        return root
    }

    companion object {
        val FRAGMENT_TAG = CarrierWarningDialogFragment::class.java.name
        const val CUSTOM_ACTION = "custom_action"
        const val FILES_LIST = "files_list"
        const val URI_LIST = "uri_list"
        fun newInstance(customAction: String,
                        files: List<FexFile>?,
                        uriList: List<Uri>?): CarrierWarningDialogFragment {
            val fr = CarrierWarningDialogFragment()
            val bundle = Bundle()
            bundle.putString(CUSTOM_ACTION, customAction)
            // Bundle stores parcelable lists only as ArrayList, so each list is copied into one. A
            // null list is left out, and onCreateView reads it back as null.
            files?.let { bundle.putParcelableArrayList(FILES_LIST, ArrayList(files)) }
            uriList?.let { bundle.putParcelableArrayList(URI_LIST, ArrayList(uriList)) }
            fr.arguments = bundle
            return fr
        }
    }
}
