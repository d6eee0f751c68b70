/*
 * Shows the contents of a shared link in a stack of folder explorer fragments and lets the user
 * open files, copy items into their own storage and share or copy the link. onCreate reads a
 * DeeplinkPayload, then either opens its snapshot folder directly or asks SharePreviewViewModel to
 * load the share by link. The explorer fragments report back through the FolderContainer and
 * FilesOperationHandler callbacks, and those callbacks update the title, the current folder and
 * the options menu. Copying has three steps: requestCopy, then the folder selector activity, then
 * copyFiles. The view model reports progress back through three LiveData events that are observed
 * here.
 */
package net.dravevio.android.ui.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import javax.inject.Inject

import net.dravevio.android.audio.FexAudioPlayer
import net.dravevio.android.common.Resource
import net.dravevio.android.core.FexNetworkException
import net.dravevio.android.core.FexUnauthorizedException
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.ItemsCount
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.DeeplinkPayload
import net.dravevio.android.ui.PendingAction
import net.dravevio.android.ui.auth.StartActivity
import net.dravevio.android.ui.base.DialogAction
import net.dravevio.android.ui.base.FileMenuDialogFragment
import net.dravevio.android.ui.base.OnDialogFragmentInteractionListener
import net.dravevio.android.ui.base.RegistratioRequiredDialogFragment
import net.dravevio.android.ui.base.ShareFileMenuDialogFragment
import net.dravevio.android.ui.base.SharedFilesTemporaryHolder
import net.dravevio.android.ui.base.imagePreviewIntent
import net.dravevio.android.ui.base.openFileInfo
import net.dravevio.android.ui.base.showAlertDialogFragment
import net.dravevio.android.ui.base.showFileMenuDialogFragment
import net.dravevio.android.ui.base.showRegistratioRequiredDialogFragment
import net.dravevio.android.ui.base.showShareFileMenuDialogFragment
import net.dravevio.android.ui.base.showUnsupportedDialogDialogFragment
import net.dravevio.android.ui.base.transferIntent
import net.dravevio.android.ui.base.videoPreviewIntent
import net.dravevio.android.ui.storage.BaseFileManagerInjectableActivity
import net.dravevio.android.ui.storage.FolderContainer
import net.dravevio.android.ui.storage.explorer.FilePresentationItemAdapter
import net.dravevio.android.ui.storage.explorer.FilesOperationHandler
import net.dravevio.android.ui.storage.explorer.FolderExplorerFragment
import net.dravevio.android.ui.storage.explorer.FolderPresentationItemAdapter
import net.dravevio.android.ui.storage.explorer.StoragePresentationItem
import net.dravevio.android.ui.storage.transfer.FolderSelectorActivity
import net.dravevio.android.ui.view.FexPlayerPortable
import net.dravevio.android.utils.FileUtil

import timber.log.Timber

import com.solrivo.fex_android.R

class SharePreviewActivity : BaseFileManagerInjectableActivity(), FilesOperationHandler,
    OnDialogFragmentInteractionListener, FolderContainer {

    /**
     * Path of the folder being shown. It is seeded from the payload's snapshot, replaced by the
     * loaded share or by updateFolderPath, and read by onCreateOptionsMenu to choose which menu
     * item to hide.
     */
    private var currentFolderPath: FexStorageItem.Path? = null
    /**
     * Assigned in onCreate before anything reads it, and reassigned when loadShareEvent succeeds.
     * The share and copy link actions build their link from its link field.
     */
    lateinit var deeplinkPayload: DeeplinkPayload
    /**
     * Set only through updateFolder. It stays null until an explorer fragment reports a folder,
     * and while it is null the share and add-to-storage actions do nothing.
     */
    private var currentFolder: FexFolder? = null

    lateinit var viewModel: SharePreviewViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Callback from an explorer fragment. It refreshes the navigation icon and title, stores the
     * path, and invalidates the menu so onCreateOptionsMenu runs again with the new path.
     */
    override fun updateFolderPath(folderPath: FexStorageItem.Path) {
        handleBackButton()
        supportActionBar?.setTitle(folderPath.name)
        currentFolderPath = folderPath
        invalidateOptionsMenu()
    }

    /**
     * Same flow as updateFolderPath, but it keeps the folder object itself, which the share and
     * add-to-storage menu actions need.
     */
    override fun updateFolder(fexFolder: FexFolder) {
        handleBackButton()
        supportActionBar?.setTitle(fexFolder.name)
        currentFolder = fexFolder
        invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_share_preview)

        // Without a payload there is nothing to show, so the activity closes and skips all setup
        // below.
        val payload = intent.getParcelableExtra<DeeplinkPayload>(DEEPLINK_PAYLOAD)
        if (payload == null) {
            finish()
            return
        } else {
            deeplinkPayload = payload
            currentFolderPath = deeplinkPayload.fexSharedSnapshot?.snapshotFolder?.patch
        }

        setSupportActionBar(findViewById(R.id.act_share_preview_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.shared_content)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SharePreviewViewModel::class.java)
        // Handles the result of requestCopy. On SUCCESS it hides the loading dialog and opens the
        // folder selector in copy mode with the requested items.
        viewModel.requestCopyEvent.observe(this, Observer {
            when (it?.status) {
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    // If the event carries no items, the current folder is copied as a whole. If
                    // the current folder is also null, the observer returns without opening the
                    // selector, after the loading dialog is already hidden.
                    val items = it.data ?: listOf(
                        StoragePresentationItem.create(
                            currentFolder ?: return@Observer
                        )
                    )
                    // 910: request code of the folder selector
                    startActivityForResult(
                        transferIntent(
                            items,
                            FolderSelectorActivity.Mode.SELECT_TARGET_FOR_COPY,
                            null
                        ), FolderSelectorActivity.TRANSFER_SELECTOR_REQUEST_CODE
                    )
                }
                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    // The exception is compared by equality against the two exception values. Any
                    // other error only hides the loading dialog.
                    when (it.exception) {
                        FexUnauthorizedException -> {
                            // The share is saved as a pending action before the registration
                            // prompt appears. onDialogAction clears it again if the user declines.
                            PendingAction.createShare(deeplinkPayload).save()
                            showRegistratioRequiredDialogFragment(
                                supportFragmentManager,
                                RegistratioRequiredDialogFragment.Purpose.ADD_SHARED
                            )
                        }
                        FexNetworkException -> showShortErrorMessage(R.string.no_internet)
                        else -> {
                            // no-op
                        }
                    }
                }
                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }
                else -> {
                    // no-op
                }
            }
        })
        // Reports the outcome of copyFiles with a success or error message. When item counts are
        // available it also tracks them, for example 3 files and 1 folder.
        viewModel.copyFilesEvent.observe(this, Observer<Resource<ItemsCount>> {
            handleResourceResult<ItemsCount>(it, successesMessage = R.string.menu_copy_success,
                errorMessage = R.string.menu_copy_error,
                successesAction = { itemsCount ->
                    if(itemsCount != null)
                        trackEvent(this, FileFexTracking.FileEvent.file_copy_success, itemsCount.filesCount, itemsCount.foldersCount)
                },
                errorAction = { itemsCount, _ ->
                    if(itemsCount != null)
                        trackEvent(this, FileFexTracking.FileEvent.file_copy_fail, itemsCount.filesCount, itemsCount.foldersCount)
                })
        })

        // Used only when the payload had no snapshot. On success the loaded payload replaces the
        // original one and its snapshot folder is opened. On error an alert is shown and the
        // activity finishes.
        viewModel.loadShareEvent.observe(this, Observer<Resource<DeeplinkPayload?>> {
            handleResourceResult<DeeplinkPayload?>(it,
                successesAction = {payload ->
                    payload?.let {
                        deeplinkPayload = payload
                        currentFolderPath = deeplinkPayload.fexSharedSnapshot?.snapshotFolder?.patch
                        currentFolderPath?.let { path -> openFolder(path) }
                    }
                },
                errorAction = {
                    _, _ ->
                    showAlertDialogFragment(this, getString(R.string.error), getString(R.string.invalid_link))
                    finish()
                })
        })

        // Opens the known folder right away, otherwise loads the share by the payload's link and
        // waits for loadShareEvent.
        currentFolderPath?.let { openFolder(it) } ?: viewModel.loadSharedSnapshootBylink(payload.link)
        handleBackButton()
    }

    override fun onResume() {
        super.onResume()
        val player = findViewById<FexPlayerPortable>(R.id.act_share_preview_fex_player)
        // Connects the portable player view to the shared audio player while the activity is in
        // the foreground. onPause removes the same observers.
        FexAudioPlayer.addPlayerObservers(player)
    }

    override fun onPause() {
        val player = findViewById<FexPlayerPortable>(R.id.act_share_preview_fex_player)
        // Removed before super.onPause so the player view stops receiving updates while the
        // activity is paused.
        FexAudioPlayer.removePlayerObservers(player)
        super.onPause()
    }

    /**
     * Matches onBackPressed. With more than one back stack entry, back pops a folder, so an arrow
     * is shown. With one or none, back closes the screen, so a close icon is shown. Example: the
     * root folder alone gives 1 entry and a close icon, and after opening a subfolder there are 2
     * entries and an arrow.
     */
    private fun handleBackButton() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        } else {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.shared_activity_folder_menu, menu)
        val path = currentFolderPath
        // Inside a subfolder the share action is hidden. At the root, or while no path is known
        // yet, the add-to-storage action is hidden instead.
        if (path != null && path.isRoot().not()) {
            menu?.findItem(R.id.menu_shared_actions_share)?.isVisible = false
        } else {
            menu?.findItem(R.id.menu_shared_actions_add_to_storage)?.isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // "Select" passes false and "select all" passes true to the current explorer fragment.
            // All three list actions do nothing when no explorer fragment is present.
            R.id.menu_shared_actions_select -> {
                getCurrentFileListFragment()?.setMulitiselectMode(false)
            }
            R.id.menu_shared_actions_select_all -> {
                getCurrentFileListFragment()?.setMulitiselectMode(true)
            }
            R.id.menu_shared_actions_sort_by -> {
                getCurrentFileListFragment()?.selectSorting()
            }
            R.id.menu_shared_actions_share -> {
                trackEvent(this, FileFexTracking.FileEvent.file_menu_button, 0, 1)
                // Returns false without showing the menu while no folder has been reported through
                // updateFolder.
                val item = StoragePresentationItem.create(this.currentFolder ?: return false)
                showShareFileMenuDialogFragment(supportFragmentManager, item, false)
                return true
            }
            R.id.menu_shared_actions_add_to_storage -> {
                // Asks to copy the whole current folder. The outcome arrives later through
                // requestCopyEvent.
                viewModel.requestCopy(listOf(StoragePresentationItem.create(this.currentFolder ?: return false)))
            }
            android.R.id.home -> {
                // Goes through onBackPressed, so the home button either pops one folder or
                // finishes the activity, as handleBackButton's icon shows.
                onBackPressed()
                return true
            }
        }
        return false
    }

    override fun getMessageHolderView(): View {
        return findViewById(R.id.act_share_preview_cl)
    }

    /**
     * Folders are opened as new explorer fragments. Files open in a viewer that receives every
     * file of the same type in the current list, so the user can page between them.
     */
    override fun openFileRequest(item: StoragePresentationItem) {
        when (item) {
            is FolderPresentationItemAdapter -> {
                openFolder(item.folder.patch)
            }
            is FilePresentationItemAdapter -> {
                // If no explorer fragment is found, the list is empty. Audio then does nothing,
                // while images and videos still open with an empty list.
                val files = getCurrentFileListFragment()?.getListByType(item.fileType) ?: listOf()

                when (item.fileType) {
                    FileUtil.FileType.AUDIO -> {
                        if (files.isNotEmpty()) {
                            trackEvent(this, FileFexTracking.FileEvent.open_file_success, files.size, 0)
                            // Assumes that a file presentation item always wraps a FexFile; the
                            // cast throws if it does not.
                            playAudio(files, item.storageItem as FexFile)
                        }
                    }
                    FileUtil.FileType.IMAGE -> {
                        trackEvent(this, FileFexTracking.FileEvent.open_file_success, files.size, 0)
                        startActivity(imagePreviewIntent(item.storageItem as FexFile, files, true))
                    }

                    FileUtil.FileType.VIDEO -> {
                        trackEvent(this, FileFexTracking.FileEvent.open_file_success, files.size, 0)
                        startActivity(videoPreviewIntent(item.storageItem as FexFile, files))
                    }
                    else -> {
                        // Any type other than audio, image or video is tracked as a failed open
                        // and shown as unsupported.
                        trackEvent(this, FileFexTracking.FileEvent.open_file_fail, files.size, 0)
                        showUnsupportedDialogDialogFragment(supportFragmentManager, item)
                    }
                }
            }
            else -> {}
        }
    }

    private fun getCurrentFileListFragment(): FolderExplorerFragment? {
        val frags = supportFragmentManager.fragments
        // Walk from the top of the stack to find the most recent explorer fragment
        val iterator = frags.listIterator(frags.size)
        while (iterator.hasPrevious()) {
            val fragment = iterator.previous()
            if (fragment is FolderExplorerFragment) {
                return fragment
            }
        }
        return null
    }

    fun openFolder(folderPath: FexStorageItem.Path) {
        if (!checkNetwork())
            return
        // The tag combines the fragment class name with the folder id, so the same folder is never
        // pushed twice. For a folder with id 42 the tag ends in "42".
        val tag = FolderExplorerFragment::class.java.name + folderPath.id
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            trackEvent(this, FileFexTracking.FileEvent.open_file_success, 0, 1)
            // Replaces the visible explorer and records the transaction under the folder id, so
            // back or popBackStackImmediate returns to the previous folder.
            // commitAllowingStateLoss also lets the commit run after the state has been saved.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.act_share_preview_holder, FolderExplorerFragment.newInstance(folderPath), tag)
                    .addToBackStack(folderPath.id.toString())
                    .commitAllowingStateLoss()
        }
    }

    override fun handleCurrentFolderNotFound() {
        // no-op
    }

    override fun showFileOptions(items: List<StoragePresentationItem>) {
        // Tracks how many files and folders were selected before showing the file menu.
        ItemsCount.getCount(items) { trackEvent(this@SharePreviewActivity, FileFexTracking.create(FileFexTracking.FileEvent.file_menu_button, filesCount, foldersCount)) }
        showFileMenuDialogFragment(supportFragmentManager, items, false, true)
    }

    override fun onDialogAction(action: DialogAction) {
        when (action) {
            is DialogAction.RegistratioRequiredDialogFragmentAction -> {
                if (action.accepted) {
                    // Accepting registration opens StartActivity, which leaves the saved pending
                    // share for later use.
                    startActivity(Intent(this, StartActivity::class.java))
                } else {
                    PendingAction.clear()
                }
            }
            is DialogAction.FileMenuDialogFragmentAction -> {
                when (action.fileMenuAction) {
                    FileMenuDialogFragment.FileMenuAction.COPY -> {
                        ItemsCount.getCount(action.items) { trackEvent(this@SharePreviewActivity, FileFexTracking.FileEvent.file_copy_button, filesCount, foldersCount) }
                        // Starts the same copy flow as the add-to-storage action, but with the
                        // items chosen in the menu.
                        viewModel.requestCopy(action.items)
                    }
                    FileMenuDialogFragment.FileMenuAction.DOWNLOAD -> {
                        // Only files are downloaded. Folders in the selection are dropped by the
                        // type filter.
                        downloadFiles(action.items.map { it.storageItem }.filterIsInstance<FexFile>())
                    }
                    FileMenuDialogFragment.FileMenuAction.OPEN_WITH -> {
                        // Open-with and info act on the first selected item only, so the action's
                        // item list must not be empty.
                        val item = action.items.first().storageItem
                        if (item is FexFile) {
                            fileOpenWith(item)
                        }
                    }
                    FileMenuDialogFragment.FileMenuAction.INFO -> {
                        ItemsCount.getCount(action.items) { trackEvent(this@SharePreviewActivity, FileFexTracking.FileEvent.file_info_button, filesCount, foldersCount) }
                        openFileInfo(action.items.first(), true)
                    }
                    else -> {
                        // no-op
                    }
                }
            }
            is DialogAction.ShareFileMenuDialogFragmentAction -> {
                when (action.fileMenuAction) {
                    ShareFileMenuDialogFragment.ShareFileMenuAction.SORT_BY -> {
                        getCurrentFileListFragment()?.selectSorting()
                    }
                    ShareFileMenuDialogFragment.ShareFileMenuAction.SHARE_LINK -> {
                        // Sends the share link as plain text through the system chooser, with the
                        // localized prefix put before the link.
                        trackEvent(this, FileFexTracking.FileEvent.share_link_button, 0, 1)
                        val link = "https://files.example/s/${deeplinkPayload.link}"
                        val sendIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_SUBJECT, "Files.example")
                            putExtra(Intent.EXTRA_TEXT, "${getString(R.string.share_link_prefix)} $link")
                        }
                        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_chooser_title)))
                    }
                    ShareFileMenuDialogFragment.ShareFileMenuAction.COPY_LINK -> {
                        trackEvent(this, FileFexTracking.FileEvent.copy_share_link_button, 0, 1)
                        // Puts the same share link on the clipboard and confirms it with a long
                        // info message.
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("Files.example", "https://files.example/s/${deeplinkPayload.link}")
                        clipboard.setPrimaryClip(clip)
                        showLongInfoMessage(R.string.copy_to_clipboard)
                    }
                    else -> {
                        // no-op
                    }
                }
            }
            else -> {
                // Dialog actions not handled here go to the base activity.
                super.onDialogAction(action)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 910: folder selector request, 911: target folder selected
        when (requestCode) {
            FolderSelectorActivity.TRANSFER_SELECTOR_REQUEST_CODE -> {
                // Only a reply from the folder selector with its response code is handled. The
                // items to copy are read from SharedFilesTemporaryHolder, not from the result
                // intent.
                if (resultCode == FolderSelectorActivity.TRANSFER_SELECTOR_RESPONSE_CODE) {
                    data?.let {
                        val files = SharedFilesTemporaryHolder.getFiles()
                        if (!files.isNullOrEmpty()) {
                            // The result must carry extras and a target folder. The not-null
                            // assertions throw if either is missing.
                            val mode = it.extras!!.getSerializable("select_mode_key")
                            val targetFolder = it.extras!!.getParcelable<FexFolder>("target_folder_key")!!

                            // Only the copy mode leads to an action here. Other selector modes are
                            // ignored.
                            if (mode == FolderSelectorActivity.Mode.SELECT_TARGET_FOR_COPY) {
                                copyFiles(files, targetFolder)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing without network. Otherwise it tracks the file and folder counts and starts the
     * copy, whose result comes back through copyFilesEvent.
     */
    private fun copyFiles(files: List<FexStorageItem>, destFolder: FexFolder) {
        Timber.i("Copy files")
        if (!checkNetwork()) {
            return
        }
        ItemsCount.getCountFromStorageItem(files) { trackEvent(this@SharePreviewActivity, FileFexTracking.FileEvent.file_copy_button, filesCount, foldersCount) }
        viewModel.copyFiles(files, destFolder)
    }

    override fun onBackPressed() {
        // Pops one folder while more than one is stacked, and finishes on the last one. Example:
        // with 3 entries, back shows the previous folder and leaves 2.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStackImmediate()
        } else {
            finish()
        }
    }

    companion object {
        /**
         * Intent extra key under which callers must put the DeeplinkPayload that onCreate reads.
         */
        const val DEEPLINK_PAYLOAD = "deeplink_payload"
    }
}
