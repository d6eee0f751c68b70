/*
 * Non-cancelable dialog that downloads one file and reports how the download ended. newInstance
 * stores the file in the arguments. onCreateView reads the file back, binds the name and progress
 * views, hooks the cancel button, observes the view model's download LiveData and then asks the
 * view model to download. Loading updates move the bar, and success, error or cancel send a
 * FileDownloadDialogFragmentAction to the listener.
 */
package net.dravevio.android.ui.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.solrivo.fex_android.R
import net.dravevio.android.common.Resource
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.download.DownloadCanceledException
import net.dravevio.android.storage.download.DownloadItem
import net.dravevio.android.ui.base.DialogAction
import net.dravevio.android.ui.base.FexDialogFragment

/**
 * Downloads one file with a progress bar and reports FileDownloadDialogFragmentAction: the item
 * when done (no localPath when it failed), null when cancelled.
 */
class FileDownloadDialogFragment : FexDialogFragment() {

    companion object {
        /**
         * The tag comes from the class name, so it is the same for every instance of this dialog.
         */
        val FRAGMENT_TAG: String = FileDownloadDialogFragment::class.java.name
        private const val FILE_KEY = "file_key"

        fun newInstance(fexFile: FexFile): FileDownloadDialogFragment {
            val fragment = FileDownloadDialogFragment()
            fragment.arguments = Bundle().apply { putParcelable(FILE_KEY, fexFile) }
            // Only the cancel button closes it, so a cancel always reaches the listener.
            fragment.isCancelable = false
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dlg_file_download, container, false)
        val file = arguments?.getParcelable<FexFile>(FILE_KEY)
        // Without a file there is nothing to download, so the dialog closes and returns no view.
        if (file == null) {
            dismiss()
            return null
        }
        val progress = root.findViewById<ProgressBar>(R.id.dlg_file_download_progress)
        val percent = root.findViewById<TextView>(R.id.dlg_file_download_percent)
        root.findViewById<TextView>(R.id.dlg_file_download_name).text = file.name

        // The view model outlives a rotation, and downloadFile starts the task only once.
        val viewModel = ViewModelProviders.of(this)[FileDownloadDialogViewModel::class.java]
        root.findViewById<Button>(R.id.dlg_file_download_cancel).setOnClickListener {
            // The download is cancelled first. The listener then gets null, the same result a
            // cancelled download reports through the error branch below.
            viewModel.cancelDownload()
            notifyListener(DialogAction.FileDownloadDialogFragmentAction(null))
        }
        viewModel.downloadItemLiveData.observe(viewLifecycleOwner, Observer { resource ->
            when (resource?.status) {
                // Progress is applied only when data arrives. The first update takes the bar out
                // of its indeterminate state, and both the bar and the percent text follow
                // progressPercent.
                Resource.Status.LOADING -> resource.data?.let {
                    progress.isIndeterminate = false
                    progress.progress = it.progressPercent.toInt()
                    percent.text = getString(R.string.downloaded_percentage, it.progressPercent)
                }
                Resource.Status.SUCCESS -> notifyListener(DialogAction.FileDownloadDialogFragmentAction(resource.data))
                // A DownloadCanceledException reports null, like the cancel button. Other errors
                // report the item the view model already had, or a new DownloadItem for the file
                // when there is none, so the listener still learns which file failed.
                Resource.Status.ERROR -> notifyListener(DialogAction.FileDownloadDialogFragmentAction(
                        if (resource.exception is DownloadCanceledException) null else resource.data ?: DownloadItem(file)))
                // A missing resource or status changes nothing on screen.
                null -> {}
            }
        })
        viewModel.downloadFile(file)
        return root
    }
}
