/*
 * Defines a closed set of result classes that dialogs hand back, each carrying the values one
 * dialog produced, such as a folder name, a chosen sort mode or the files a warning concerned.
 * Because the base class is sealed, a `when` over a DialogAction can cover every case without an
 * else branch.
 */
package net.dravevio.android.ui.base

import android.net.Uri
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.download.DownloadItem
import net.dravevio.android.ui.storage.explorer.FolderExplorerViewModel
import net.dravevio.android.ui.storage.explorer.StoragePresentationItem
import net.dravevio.android.utils.FileUtil

sealed class DialogAction {
    class CreateNewFolderDialogAction(val folderName : String) : DialogAction()
    class RenameFileDialogFragmentAction(val item : StoragePresentationItem, val newName: String) : DialogAction()

    /**
     * Carries no data, so its type alone is the result.
     */
    class AlertDialogFragmentAction() : DialogAction()

    class SortingDialogFragmentAction(val pickedSortingMode : FolderExplorerViewModel.SortingMode) : DialogAction()

    class FeedbackDialogFragmentAction(val feedbackAction: BaseFeedbackDialog.FeedbackAction) : DialogAction()
    class FileCategoryDialogFragmentAction(val fileCategory : FileUtil.FileCategory) : DialogAction()
    /**
     * The download item is nullable, so handlers must cope with its absence.
     */
    class FileDownloadDialogFragmentAction(val downloadItem: DownloadItem?) : DialogAction()
    class UnsupportedFiledDialogFragmentAction(val item: StoragePresentationItem): DialogAction()
    /**
     * Holds a list, so one menu action can apply to several items at once.
     */
    class FileMenuDialogFragmentAction(val fileMenuAction: FileMenuDialogFragment.FileMenuAction, val items: List<StoragePresentationItem>) : DialogAction()
    class ShareFileMenuDialogFragmentAction(val fileMenuAction: ShareFileMenuDialogFragment.ShareFileMenuAction, val item:StoragePresentationItem) : DialogAction()

    class LogoutDialogFragmentAction() : DialogAction()
    /**
     * isAllowed records the user's answer to the warning; the download and upload variants differ
     * only in carrying FexFile entries versus content Uris.
     */
    class CarrierWarningDialogFragmentDownloadAction(val customAction:String, val files : List<FexFile>, val isAllowed : Boolean) : DialogAction()
    class CarrierWarningDialogFragmentUploadAction(val customAction:String, val uris : List<Uri>, val isAllowed: Boolean) : DialogAction()
    /**
     * errorCode is passed through as a plain Int with no interpretation here.
     */
    class VideoPlaybackErrorDialogFragmentAction(val errorCode: Int) : DialogAction()
    class RegistratioRequiredDialogFragmentAction(val accepted: Boolean) : DialogAction()
}
