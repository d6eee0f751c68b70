/*
 * Builds Intents that open the app's screens, plus helpers for QR scanning and browser links. Most
 * functions only create and fill an Intent for the caller to start, while openFileInfo starts its
 * own. Some builders also hand file lists to SharedFilesTemporaryHolder as a side effect, so those
 * lists travel outside the Intent. Browser links go through createChooserFiltered, which narrows
 * the chooser to the apps that pass a filter.
 */
package net.dravevio.android.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import com.google.zxing.integration.android.IntentIntegrator

import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.ui.DeeplinkPayload
import net.dravevio.android.ui.PendingAction
import net.dravevio.android.ui.auth.ProfileAuthorizationSettingsActivity
import net.dravevio.android.ui.auth.StartActivity
import net.dravevio.android.ui.auth.login.LoginActivity
import net.dravevio.android.ui.auth.registration.RegistrationActivity
import net.dravevio.android.ui.auth.reset.ResetPasswordActivity
import net.dravevio.android.ui.bin.BinActivity
import net.dravevio.android.ui.loading.LoadingActivity
import net.dravevio.android.ui.qr.QrCapturingActivity
import net.dravevio.android.ui.settings.AboutActivity
import net.dravevio.android.ui.settings.ProfileSettingsActivity
import net.dravevio.android.ui.settings.SecuritySettingsActivity
import net.dravevio.android.ui.settings.SettingsActivity
import net.dravevio.android.ui.share.ShareActivity
import net.dravevio.android.ui.share.SharePreviewActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import net.dravevio.android.ui.storage.explorer.StoragePresentationItem
import net.dravevio.android.ui.storage.preview.FileInfoActivity
import net.dravevio.android.ui.storage.preview.ImagePreviewActivity
import net.dravevio.android.ui.storage.preview.VideoPreviewActivity
import net.dravevio.android.ui.storage.transfer.FolderSelectorActivity

/**
 * Extra keys used by several builders here; other extras use inline string keys that the receiving
 * screens have to match exactly.
 */
const val FILE_KEY = "file_key"
const val FOLDER_KEY = "folder_key"
const val DEEPLINK_PAYLOAD_KEY = "deeplink_payload_key"

/**
 * CLEAR_TASK together with NEW_TASK empties the current task so StartActivity becomes its root,
 * with no transition animation.
 */
fun Context.startIntent() = Intent(this, StartActivity::class.java).apply {
    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TOP
}

fun Context.loginIntent() = Intent(this, LoginActivity::class.java)

fun Context.registrationIntent() = Intent(this, RegistrationActivity::class.java)

fun Context.passwordResetIntent() = Intent(this, ResetPasswordActivity::class.java)

fun Context.profileIntent() = Intent(this, SettingsActivity::class.java)

fun Context.trashIntent() = Intent(this, BinActivity::class.java)

fun Context.profileAuthorizationSettingsIntent() = Intent(this, ProfileAuthorizationSettingsActivity::class.java)

fun Context.profileSecuritySettingsIntent() = Intent(this, SecuritySettingsActivity::class.java)

fun Context.profileSettingsIntent() = Intent(this, ProfileSettingsActivity::class.java)

fun Context.profileSubscriptionsIntent() = openBrowserSubscriptionIntent()

fun Context.aboutIntent() = Intent(this, AboutActivity::class.java)

fun Context.mainByRootIntent() = storageExplorerIntent()

/**
 * Uses the Intent from PendingAction's handlePendingAction when it returns one; on null it falls
 * back to a plain StorageExplorerActivity Intent. mainByRootIntent routes here too.
 */
fun Context.storageExplorerIntent() =
        PendingAction.run { handlePendingAction() } ?: Intent(this, StorageExplorerActivity::class.java)

fun Context.shareIntent(storageItem: FexStorageItem) = Intent(this, ShareActivity::class.java).apply {
    putExtra("storage_item", storageItem)
}

fun Context.transferIntent(items: List<StoragePresentationItem>, mode: FolderSelectorActivity.Mode, folder: FexFolder?) = Intent(this, FolderSelectorActivity::class.java).apply {
    // The selected items are not put in the extras; their storage items go to
    // SharedFilesTemporaryHolder as soon as this Intent is built, whether or not it is ever
    // started.
    SharedFilesTemporaryHolder.setFiles(items.map { it.storageItem })
    val bundle = Bundle().apply {
        putSerializable("select_mode_key", mode)
        // With no folder, the key is still written, holding null.
        putParcelable("current_folder_path_key", folder?.patch)
    }
    putExtras(bundle)
}

fun Context.objectExplorerIntentWithPayload(deeplinkPayload: DeeplinkPayload) = Intent(this, StorageExplorerActivity::class.java).apply {
    putExtra(DEEPLINK_PAYLOAD_KEY, deeplinkPayload)
}

fun Context.sharePreviewIntent(deeplinkPayload: DeeplinkPayload) = Intent(this, SharePreviewActivity::class.java).apply {
    putExtra("deeplink_payload", deeplinkPayload)
}

/**
 * Always marks the file as shared; a null deeplink is stored as a null extra.
 */
fun Context.openFileContent(fexFile: FexFile, deeplink: String? = null) = Intent(this, FileInfoActivity::class.java).apply {
    putExtra("deeplink", deeplink)
    putExtra("file_presentation_item", StoragePresentationItem.create(fexFile))
    putExtra("is_shared", true)
}

fun Context.openFolderContent(deeplinkPayload: DeeplinkPayload) = Intent(this, SharePreviewActivity::class.java).apply {
    putExtra("deeplink_payload", deeplinkPayload)
}

/**
 * The sibling list, which may be null, goes to SharedFilesTemporaryHolder instead of the extras;
 * only the selected file and the shared flag travel in the Intent.
 */
fun Context.imagePreviewIntent(file: FexFile, files: List<FexFile>?, isShared: Boolean = false) = Intent(this, ImagePreviewActivity::class.java).apply {
    putExtra(FILE_KEY, file)
    putExtra("is_shared_key", isShared)
    SharedFilesTemporaryHolder.setFiles(files)
}

fun Context.videoPreviewIntent(file: FexFile, files: List<FexFile>?) = Intent(this, VideoPreviewActivity::class.java).apply {
    putExtra(FILE_KEY, file)
    SharedFilesTemporaryHolder.setFiles(files)
}

fun Context.loadingIntent(folder: FexFolder? = null) = Intent(this, LoadingActivity::class.java).apply {
    putExtra(FOLDER_KEY, folder)
}

/**
 * Launches the zxing scanner with QrCapturingActivity as its screen, free rotation, no saved
 * barcode image and no beep; the scan result comes back to the given activity.
 */
fun runQrCodeScanning(activity: Activity) {
    val integrator = IntentIntegrator(activity)
    integrator.setCaptureActivity(QrCapturingActivity::class.java)

    integrator.setOrientationLocked(false)
    integrator.setBarcodeImageEnabled(false)
    integrator.setBeepEnabled(false)
    integrator.initiateScan()
}

fun Context.openBrowserSubscriptionIntent() = openBrowserIntent("https://cloud-service.example/tariff-plan")

// Leaves this app's own packages out of the browser chooser
fun Context.openBrowserIntent(url: String) = Intent(Intent.ACTION_VIEW).apply {
    data = Uri.parse(url)
}.createChooserFiltered(this, { it.activityInfo?.packageName != "net.dravevio.android" && it.activityInfo?.packageName != "com.solrivo.fex_android" })

/**
 * Unlike the other builders, this starts FileInfoActivity itself and then returns the Intent, so
 * callers must not start it again.
 */
fun Context.openFileInfo(fileStoragePresentationItem: StoragePresentationItem, isShare: Boolean = false) =
        Intent(this, FileInfoActivity::class.java).apply {
            putExtra("file_presentation_item", fileStoragePresentationItem)
            putExtra("is_shared", isShare)
            startActivity(this)
        }

/**
 * Resolves which activities handle this Intent, keeps those the filter accepts, and gives each an
 * explicit clone. The last clone becomes the chooser's target and the rest go in
 * EXTRA_INITIAL_INTENTS; with matches A, B and C, the chooser wraps C and offers A and B as extra
 * options.
 */
fun Intent.createChooserFiltered(
        context: Context,
        filter: (ResolveInfo) -> Boolean,
        title: String? = null
): Intent {
    val pm = context.packageManager
    // No flags are passed, so the query is not limited to activities in the default category.
    val resInfos = pm.queryIntentActivities(this, 0)

    val matches = resInfos.filter(filter).toMutableList()

    return if (matches.isNotEmpty()) {
        val targetedShareIntents = matches.map {
            (clone() as Intent).apply {
                // Setting both package and class pins each clone to one activity, so the chooser
                // offers just the filtered apps.
                setPackage(it.activityInfo.packageName)
                setClassName(it.activityInfo.packageName, it.activityInfo.name)
            }
        }.toMutableList()
        val chooserIntent = Intent.createChooser(targetedShareIntents.removeAt(targetedShareIntents.size - 1), title)
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toTypedArray<Parcelable>())
        chooserIntent
    } else {
        // When the filter leaves nothing, the unfiltered Intent is offered, and the title argument
        // is not used on this path.
        Intent.createChooser(this, null)
    }
}
