/*
 * Top-level helpers that show or dismiss the app's dialogs through a FragmentManager. Each show
 * function builds a DialogFragment, from its newInstance factory or constructor, and passes it
 * with that dialog's tag to showDialog. showDialog keeps one dialog per tag: it reuses whatever is
 * already registered under the tag and adds a fragment only when it is not yet added. The
 * activity-based helpers use the activity's supportFragmentManager, while the others take a
 * FragmentManager from the caller. The loading dialog is closed by hideLoadingDialogFragment,
 * which finds it again through the same ProgressDialogFragment tag.
 */
package net.dravevio.android.ui.base

import android.net.Uri

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import net.dravevio.android.storage.FexFile
import net.dravevio.android.ui.loading.FileDownloadDialogFragment
import net.dravevio.android.ui.storage.explorer.FolderExplorerViewModel
import net.dravevio.android.ui.storage.explorer.StoragePresentationItem
import net.dravevio.android.ui.storage.preview.VideoPlaybackErrorDialogFragment
import net.dravevio.android.utils.FileUtil

import timber.log.Timber

fun showVideoPlaybackErrorDialogFragment(fragmentActivity: FragmentActivity, errorCode: Int, fileName: String) {
    val fm = fragmentActivity.supportFragmentManager
    showDialog(fm, VideoPlaybackErrorDialogFragment.newInstance(errorCode, fileName), VideoPlaybackErrorDialogFragment.FRAGMENT_TAG)
}

fun showTariffWarningDialogFragment(fragmentActivity: FragmentActivity, tariffUserData: TariffUserData) {
    val fm = fragmentActivity.supportFragmentManager
    showDialog(fm, TariffWarningDialogFragment.newInstance(tariffUserData), TariffWarningDialogFragment.FRAGMENT_TAG)
}

/**
 * Calling this twice before hiding does not stack spinners, because showDialog finds the first one
 * under DIALOG_TAG and skips adding.
 */
fun showLoadingDialogFragment(fragmentActivity: FragmentActivity) {
    val fm = fragmentActivity.supportFragmentManager
    showDialog(fm, ProgressDialogFragment.newInstance(), ProgressDialogFragment.DIALOG_TAG)
}

/**
 * If no progress dialog is registered under the tag, hideDialog does nothing, so an extra hide
 * call is harmless.
 */
fun hideLoadingDialogFragment(fragmentActivity: FragmentActivity) {
    val fm = fragmentActivity.supportFragmentManager
    hideDialog(fm, ProgressDialogFragment.DIALOG_TAG)
}

/**
 * The optional targetFragment is attached by showDialog only when a new download dialog is
 * actually created.
 */
fun showFileDownloadDialogFragment(fragmentActivity: FragmentActivity, fexFile: FexFile, targetFragment: Fragment? = null) {
    val fm = fragmentActivity.supportFragmentManager
    showDialog(fm, FileDownloadDialogFragment.newInstance(fexFile), FileDownloadDialogFragment.FRAGMENT_TAG, targetFragment)
}

fun showAlertDialogFragment(fragmentActivity: FragmentActivity, title: String, text: String, targetFragment: Fragment? = null) {
    val fm = fragmentActivity.supportFragmentManager
    showDialog(fm, AlertDialogFragment.newInstance(title, text), AlertDialogFragment.FRAGMENT_TAG, targetFragment)
}

fun showNoSpaseAlertDialogFragment(fragmentActivity: FragmentActivity, targetFragment: Fragment? = null) {
    val fm = fragmentActivity.supportFragmentManager
    // Unlike the other factories, NoSpaceDialogFragment.newInstance receives the activity itself.
    showDialog(fm, NoSpaceDialogFragment.newInstance(fragmentActivity), NoSpaceDialogFragment.FRAGMENT_TAG, targetFragment)
}

fun showNewFolderDialogFragment(fragmentActivity: FragmentActivity, targetFragment: Fragment? = null) {
    val fm = fragmentActivity.supportFragmentManager
    // A fresh fragment is built on every call; it is dropped unused if a dialog with this tag is
    // already registered.
    showDialog(fm, CreateNewFolderDialogFragment(), CreateNewFolderDialogFragment.FRAGMENT_TAG, targetFragment)
}

fun showRenameFileDialogFragment(fragmentActivity: FragmentActivity, item: StoragePresentationItem, targetFragment: Fragment? = null) {
    val fm = fragmentActivity.supportFragmentManager
    showDialog(fm, RenameFileDialogFragment.newInstance(item), RenameFileDialogFragment.FRAGMENT_TAG, targetFragment)
}

fun showFeedbackDialogFragment(fragmentActivity: FragmentActivity, targetFragment: Fragment? = null) {
    val fm = fragmentActivity.supportFragmentManager
    showDialog(fm, FeedbackDialogFragment(), FeedbackDialogFragment.FRAGMENT_TAG, targetFragment)
}

fun showSupportDialogFragment(fragmentActivity: FragmentActivity, targetFragment: Fragment? = null) {
    val fm = fragmentActivity.supportFragmentManager
    showDialog(fm, SupportDialogFragment(), SupportDialogFragment.FRAGMENT_TAG, targetFragment)
}

/**
 * These helpers take a FragmentManager directly, so the caller decides which manager hosts the
 * dialog.
 */
fun showSortingDialogFragment(fragmentManager: FragmentManager, sorting: FolderExplorerViewModel.SortingMode, targetFragment: Fragment? = null) {
    showDialog(fragmentManager, SortingDialogFragment.getInstance(sorting), SortingDialogFragment.FRAGMENT_TAG, targetFragment)
}

fun showFileCategoriesPickerDialogFragment(fragmentManager: FragmentManager,
                                           fileCategories: List<FileUtil.FileCategory>,
                                           selectedCategory: FileUtil.FileCategory, targetFragment: Fragment? = null) {
    showDialog(fragmentManager, FileCategoryPickerFragment.newInstance(fileCategories, selectedCategory),
            FileCategoryPickerFragment.FRAGMENT_TAG, targetFragment)
}

fun showFileMenuDialogFragment(fragmentManager: FragmentManager,
                               items: List<StoragePresentationItem>,
                               canEdit: Boolean,
                               shared: Boolean = false,
                               targetFragment: Fragment? = null,
                               isBin: Boolean = false) {
    showDialog(fragmentManager, FileMenuDialogFragment.newInstance(items, canEdit, shared, isBin),
            FileMenuDialogFragment.FRAGMENT_TAG, targetFragment)
}

fun showShareFileMenuDialogFragment(fragmentManager: FragmentManager, item: StoragePresentationItem, showInfo: Boolean, targetFragment: Fragment? = null) {
    showDialog(fragmentManager, ShareFileMenuDialogFragment.newInstance(item, showInfo), ShareFileMenuDialogFragment.FRAGMENT_TAG, targetFragment)
}

fun showUnsupportedDialogDialogFragment(fragmentManager: FragmentManager, item: StoragePresentationItem, targetFragment: Fragment? = null) {
    showDialog(fragmentManager, UnsupportedFileDialogFragment.newInstance(item), UnsupportedFileDialogFragment.FRAGMENT_TAG, targetFragment)
}

fun showLogoutDialogFragment(fragmentManager: FragmentManager, targetFragment: Fragment? = null) {
    showDialog(fragmentManager, LogoutDialogFragment(), LogoutDialogFragment.FRAGMENT_TAG, targetFragment)
}

fun showCarrierWarningDownloadDialogFragment(fragmentManager: FragmentManager,
                                             customAction: String,
                                             downloadFiles: List<FexFile>,
                                             targetFragment: Fragment? = null) {
    // The download and upload variants share one factory and one tag, passing null for the list
    // they do not use; while one carrier warning is registered, a second request reuses it and its
    // new file or URI list is discarded.
    showDialog(fragmentManager, CarrierWarningDialogFragment.newInstance(customAction, downloadFiles, null),
            CarrierWarningDialogFragment.FRAGMENT_TAG, targetFragment)
}

fun showCarrierWarningUploadDialogFragment(fragmentManager: FragmentManager,
                                           customAction: String,
                                           uploadUris: List<Uri>,
                                           targetFragment: Fragment? = null) {
    showDialog(fragmentManager, CarrierWarningDialogFragment.newInstance(customAction, null, uploadUris),
            CarrierWarningDialogFragment.FRAGMENT_TAG, targetFragment)
}

fun showRegistratioRequiredDialogFragment(fragmentManager: FragmentManager,
                                          purpose: RegistratioRequiredDialogFragment.Purpose,
                                          targetFragment: Fragment? = null) {
    showDialog(fragmentManager, RegistratioRequiredDialogFragment.newInstance(purpose),
            RegistratioRequiredDialogFragment.FRAGMENT_TAG, targetFragment)
}

/**
 * For example, calling showAlertDialogFragment twice adds the first AlertDialogFragment; the
 * second call finds it by tag, sees it is added, and does nothing, so its title and text never
 * appear.
 */
internal fun showDialog(fm: FragmentManager, dialogFragment: DialogFragment, dialogFragmentTag: String, targetFragment: Fragment? = null) {
    Timber.i("Show dialog: $dialogFragmentTag")
    // A dialog already registered under this tag is reused instead of adding a second one
    var fragment = fm.findFragmentByTag(dialogFragmentTag)
    if (fragment == null) {
        // The target, with request code 0, is set only on a newly built dialog; a reused dialog
        // keeps whatever target it already had.
        if (targetFragment != null) {
            dialogFragment.setTargetFragment(targetFragment, 0)
        }
        fragment = dialogFragment
    }

    // Anything registered under a dialog tag must be a DialogFragment, or this cast throws
    // ClassCastException. A fragment found by tag is normally already added, so in practice only a
    // newly built dialog reaches the transaction.
    if (!(fragment as DialogFragment).isAdded) {
        val transaction = fm.beginTransaction()
        transaction.add(fragment, dialogFragmentTag)
        // Committing now makes the dialog findable by tag as soon as this returns, so a following
        // show or hide call sees it; allowing state loss avoids an exception after the activity
        // has saved its state, at the cost of the dialog possibly not being restored.
        transaction.commitNowAllowingStateLoss()
    }
}

/**
 * The lookup uses the same tag string as showDialog; a mismatch would leave the dialog on screen.
 */
private fun hideDialog(fm: FragmentManager, dialogFragmentTag: String) {
    val fragment = fm.findFragmentByTag(dialogFragmentTag)
    // dismissAllowingStateLoss, like the commit in showDialog, does not throw when the activity
    // has already saved its state.
    if (fragment != null) {
        (fragment as DialogFragment).dismissAllowingStateLoss()
    }
}
