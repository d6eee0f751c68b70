/*
 * Runs the shared file actions of an activity: downloading files, opening one file in another app,
 * and reporting upload results. downloadFiles and fileOpenWith both check the network first. Then,
 * off Wi-Fi with carrier data not enabled, they show a warning dialog whose answer returns through
 * onDialogAction. Without write permission, they stash the files in a temporary holder that
 * onRequestPermissionsResult reads back once permission is granted. Opening goes through a
 * download dialog, whose FileDownloadDialogFragmentAction carries the local path handed to a
 * chooser. Upload callbacks reach the activity only between onResume and onPause.
 */
package net.dravevio.android.ui.storage

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.solrivo.fex_android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.dravevio.android.core.auth.internal.UserPrefHolder
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexStorage
import net.dravevio.android.storage.download.FilesAlreadyDownloadingException
import net.dravevio.android.storage.download.NotEnoughStorageException
import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.base.BaseInjectableActivity
import net.dravevio.android.ui.base.DialogAction
import net.dravevio.android.ui.base.DialogAction.CarrierWarningDialogFragmentDownloadAction
import net.dravevio.android.ui.base.DialogAction.FileDownloadDialogFragmentAction
import net.dravevio.android.ui.base.OnDialogFragmentInteractionListener
import net.dravevio.android.ui.base.SharedFexFileTemporaryHolder
import net.dravevio.android.ui.base.SharedFexFilesTemporaryHolder
import net.dravevio.android.ui.base.showCarrierWarningDownloadDialogFragment
import net.dravevio.android.ui.base.showFileDownloadDialogFragment
import net.dravevio.android.upload.UploadItem
import net.dravevio.android.upload.UploadItem.LoadingStatus.LOADING
import net.dravevio.android.upload.UploadItem.LoadingStatus.PAUSED
import net.dravevio.android.upload.UploadItem.LoadingStatus.PENDING
import net.dravevio.android.upload.UploadResult
import net.dravevio.android.upload.Uploader
import net.dravevio.android.utils.FileUtil
import net.dravevio.android.utils.NetworkUtils
import timber.log.Timber
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

abstract class BaseFileManagerInjectableActivity : BaseInjectableActivity(),
        OnDialogFragmentInteractionListener,
        Uploader.UploaderObserver {

    companion object {
        /**
         * Custom action tags sent with the carrier warning dialog so its answer can be routed back
         * to open or download.
         */
        const val CARRIER_WARNING_OPEN_ACTION = "carrier_open_action"
        const val CARRIER_WARNING_DOWNLOAD_ACTION = "carrier_download_action"
        /**
         * Request codes that let onRequestPermissionsResult tell which pending action a storage
         * grant belongs to.
         */
        const val STORAGE_OPEN_PERMISSION_REQUEST = 324
        const val STORAGE_DOWNLOAD_PERMISSION_REQUEST = 325
    }

    override fun onDialogAction(action: DialogAction) {
        if (action is CarrierWarningDialogFragmentDownloadAction) {
            Timber.i("CarrierWarningDialogFragmentDownloadAction")

            // A declined warning ends the flow; an allowed one re-enters with carrierAllowed true
            // so the Wi-Fi test is skipped and the dialog is not shown again.
            if (action.isAllowed) {
                when (action.customAction) {
                    CARRIER_WARNING_OPEN_ACTION -> {
                        // fileOpenWith passes a one-element list to the dialog, so only the first
                        // file matters here.
                        action.files.firstOrNull()?.let {
                            fileOpenWith(it, true)
                        }
                    }
                    CARRIER_WARNING_DOWNLOAD_ACTION -> {
                        downloadFiles(action.files, true)
                    }
                }
            }
        } else if (action is FileDownloadDialogFragmentAction) {
            Timber.i("FileDownloadDialogFragmentAction")
            // A missing download item or a null local path both leave file null and lead to the
            // failure branch.
            val file = action.downloadItem?.localPath?.let {
                File(it)
            }
            if (file != null) {
                // FileProvider.getUriForFile throws IllegalArgumentException if no provider with
                // this authority covers the file's path.
                val apkURI: Uri = FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", file)
                val view = Intent(Intent.ACTION_VIEW).apply {
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    data = apkURI
                }
                startActivity(Intent.createChooser(view, getString(R.string.choose_app)))
                trackEvent(this, FileFexTracking.create(FileFexTracking.FileEvent.file_open_with_success, 1, 0))
            } else {
                trackEvent(this, FileFexTracking.create(FileFexTracking.FileEvent.file_open_with_fail, 1, 0))
                // A null download item is reported as a cancelled download; an item without a
                // local path is reported as a download error.
                if (action.downloadItem == null) {
                    showShortErrorMessage(R.string.download_cancel_msg)
                } else {
                    showShortErrorMessage(R.string.download_error)
                }
            }


        }
    }

    fun downloadFiles(fexFiles: List<FexFile>, carrierAllowed: Boolean = false) {
        Timber.i("downloadFiles")
        // Tracking happens only after the network check passes.
        if (!checkNetwork()) return
        trackEvent(this, FileFexTracking.FileEvent.file_download_button, fexFiles.size, 0)

        // For example, on mobile data with carrierDataEnabled false and carrierAllowed false, the
        // warning is shown; if carrierDataNeverAskAgain is also set, the call returns having done
        // nothing.
        if (!NetworkUtils.isWiFiConnected() && !UserPrefHolder.carrierDataEnabled && !carrierAllowed) {
            if (!UserPrefHolder.carrierDataNeverAskAgain) {
                showCarrierWarningDownloadDialogFragment(supportFragmentManager, CARRIER_WARNING_DOWNLOAD_ACTION, fexFiles)
            }
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_DOWNLOAD_PERMISSION_REQUEST)
            // The list is kept so the download can resume from onRequestPermissionsResult under
            // STORAGE_DOWNLOAD_PERMISSION_REQUEST.
            SharedFexFilesTemporaryHolder.setFiles(fexFiles)
        } else {
            internalDownloadFiles(fexFiles)
        }
    }

    /**
     * Starts the download and picks the start message by count: one file gives the singular text,
     * zero or several give the plural.
     */
    private fun internalDownloadFiles(fexFiles: List<FexFile>) {
        try {
            FexStorage.INSTANCE.downloader.downloadFiles(fexFiles)
            showLongInfoMessage(if (fexFiles.size == 1)
                R.string.download_start_info_message_one_file
            else
                R.string.download_start_info_message_multiple_files)
        } catch (e: NotEnoughStorageException) {
            showShortErrorMessage(R.string.download_err_free_space)
            trackEvent(this, FileFexTracking.FileEvent.file_download_fail, fexFiles.size, 0)
        } catch (e: FilesAlreadyDownloadingException) {
            // The exception's own count picks the message, not the size of the requested list.
            if (e.filesCount > 1) {
                showShortErrorMessage(R.string.files_already_downloading)
            } else {
                showShortErrorMessage(R.string.file_already_downloading)
            }
        }
    }

    fun fileOpenWith(fexFile: FexFile, carrierAllowed: Boolean = false) {
        Timber.i("fileOpenWith")
        // Unlike downloadFiles, the button event is tracked before the network check, so offline
        // taps are counted too.
        trackEvent(this, FileFexTracking.create(FileFexTracking.FileEvent.file_open_with_button, 1, 0))
        if (!checkNetwork()) return
        // Unsupported files are rejected before any carrier or permission prompt is shown.
        if (!FileUtil.canOpenFile(this, fexFile)) {
            trackEvent(this, FileFexTracking.create(FileFexTracking.FileEvent.file_open_with_fail, 1, 0))
            showShortErrorMessage(R.string.file_support_not_ready)
            return
        }
        if (!NetworkUtils.isWiFiConnected() && !UserPrefHolder.carrierDataEnabled && !carrierAllowed) {
            if (!UserPrefHolder.carrierDataNeverAskAgain) {
                showCarrierWarningDownloadDialogFragment(supportFragmentManager, CARRIER_WARNING_OPEN_ACTION, listOf(fexFile))
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_OPEN_PERMISSION_REQUEST)
            SharedFexFileTemporaryHolder.setFile(fexFile)
        } else {
            // The dialog reports its result back through onDialogAction as a
            // FileDownloadDialogFragmentAction.
            showFileDownloadDialogFragment(this, fexFile)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An interrupted request delivers empty results
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                STORAGE_OPEN_PERMISSION_REQUEST -> {
                    // The holder may return null, in which case the grant triggers nothing.
                    SharedFexFileTemporaryHolder.getFile()?.let { showFileDownloadDialogFragment(this, it) }
                }
                STORAGE_DOWNLOAD_PERMISSION_REQUEST -> {
                    SharedFexFilesTemporaryHolder.getFiles()?.let { internalDownloadFiles(it) }
                }
                else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering only while resumed keeps upload messages from being shown by an activity in
        // the background.
        Uploader.INSTANCE.registerObserver(this)
    }

    override fun onPause() {
        super.onPause()
        Uploader.INSTANCE.unregisterObserver(this)
    }

    override fun onUploadingError(items: List<UploadItem>?, th: Throwable) {
        trackEvent(this, FileFexTracking.create(FileFexTracking.FileEvent.file_upload_fail))

        // These network-level failures get the connection error text; any other throwable gets the
        // generic upload failure text.
        if (th is SSLException || th is SocketTimeoutException || th is UnknownHostException)
            showShortErrorMessage(getString(R.string.connection_error_text))
        else
            showShortErrorMessage(getString(R.string.upload_failed))
    }

    override fun onUploadingCompleted(result: UploadResult) {
        // Runs on the Default dispatcher, so the upload list is read and the message is requested
        // off the main thread.
        GlobalScope.launch(Dispatchers.Default) {
            trackEvent(this@BaseFileManagerInjectableActivity, FileFexTracking.create(FileFexTracking.FileEvent.file_upload_success))

            // Counts uploads still loading, pending or paused; with two uploads, the first
            // completion sees one still LOADING, so no success message appears until the last one
            // finishes.
            val loadsCount = Uploader.INSTANCE.getAllUploads().filter { loadItem ->
                loadItem.status in listOf(LOADING, PENDING, PAUSED)
            }.count()
            if (loadsCount == 0) {
                this@BaseFileManagerInjectableActivity.showShortInfoMessage(R.string.upload_success)
            }
        }
    }
}
