/*
 * Shows the contents of one storage folder and routes every user action on it. onCreateView reads
 * the folder Path from the arguments and builds a per-folder FolderExplorerViewModel plus two view
 * models scoped to the activity. It then wires the header controls and subscribes to the view
 * model's LiveData, so the screen switches between an empty state and an embedded
 * FilesListFragment child. Dialog results all return through onDialogAction and are sent to the
 * view model or to the host StorageExplorerActivity. Copy and move place the chosen items in
 * SharedFilesTemporaryHolder, open FolderSelectorActivity, and finish the work in
 * onActivityResult.
 */
package net.dravevio.android.ui.storage.explorer

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.FrgFilesExplorerBinding
import net.dravevio.android.audio.FexAudioPlayer
import net.dravevio.android.common.Resource
import net.dravevio.android.common.di.Injectable
import net.dravevio.android.core.auth.internal.UserPrefHolder
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.storage.FexStorageItem.Path
import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.ItemsCount
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.base.AccountViewModel
import net.dravevio.android.ui.base.BaseFragment
import net.dravevio.android.ui.base.DialogAction
import net.dravevio.android.ui.base.FileMenuDialogFragment
import net.dravevio.android.ui.base.OnDialogFragmentInteractionListener
import net.dravevio.android.ui.base.SharedFilesTemporaryHolder
import net.dravevio.android.ui.base.imagePreviewIntent
import net.dravevio.android.ui.base.loadingIntent
import net.dravevio.android.ui.base.openFileInfo
import net.dravevio.android.ui.base.shareIntent
import net.dravevio.android.ui.base.showCarrierWarningUploadDialogFragment
import net.dravevio.android.ui.base.showFileCategoriesPickerDialogFragment
import net.dravevio.android.ui.base.showFileMenuDialogFragment
import net.dravevio.android.ui.base.showNewFolderDialogFragment
import net.dravevio.android.ui.base.showRenameFileDialogFragment
import net.dravevio.android.ui.base.showSortingDialogFragment
import net.dravevio.android.ui.base.showUnsupportedDialogDialogFragment
import net.dravevio.android.ui.base.videoPreviewIntent
import net.dravevio.android.ui.share.SharePreviewActivity
import net.dravevio.android.ui.storage.FolderContainer
import net.dravevio.android.ui.storage.transfer.FolderSelectorActivity
import net.dravevio.android.ui.view.fab.FloatingActionsMenu
import net.dravevio.android.utils.FileUtil
import net.dravevio.android.utils.NetworkUtils
import timber.log.Timber
import javax.inject.Inject

/**
 * Implements the dialog, multiselect, file-operation and FAB listener interfaces so that dialogs,
 * the child list and the floating menu can call back into it; the helper functions below receive
 * `this` as their listener.
 */
class FolderExplorerFragment : BaseFragment(), Injectable, OnDialogFragmentInteractionListener,
    MultiSelectActionModeHelper.MultiSelectActionModeHelperListener, FilesOperationHandler,
    FloatingActionsMenu.FabActionListener {

    /**
     * Inflated first in onCreateView; initUi and every observer write to its views, so it must
     * exist before either runs.
     */
    internal lateinit var binding: FrgFilesExplorerBinding
    /**
     * Taken from the arguments in onCreateView; its id is also part of the child list fragment's
     * tag.
     */
    lateinit var folderPath: Path
    internal lateinit var folderViewModel: FolderExplorerViewModel

    /**
     * Derived from folderPath and read only by showEmptyState, to switch to the shared-folder
     * empty state.
     */
    private var isShared: Boolean = false

    private lateinit var filesLayoutTypeViewModel: FilesLayoutTypeViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    internal lateinit var accountViewModel: AccountViewModel

    /**
     * Nothing in this class reassigns it; it is passed to the child list and the file menu, and it
     * gates uploadFiles.
     */
    private var canEdit = true

    /**
     * Makes the first onResume force a full load; onResume clears it after that first refresh.
     */
    private var firstLoad = true


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.i("onCreateView")
        // Inflated before the arguments are checked, so binding.root can be returned even when the
        // host is being finished.
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_files_explorer, container, false)

        // Without a Path the host activity is finished and none of the view models, UI wiring or
        // observers are set up.
        val path = arguments?.getParcelable<Path>(FOLDER_PATH_KEY)
        if (path == null) {
            activity?.finish()
        } else {
            folderPath = path
            isShared = folderPath.isShared()
            // Built from folderPath and the injected factory, with the activity passed as owner
            // instead of the fragment.
            folderViewModel = FolderExplorerViewModel.getViewModelForFolder(
                folderPath,
                viewModelFactory,
                activity!!
            )

            // Getting these from ViewModelProviders.of(activity) gives every fragment in the same
            // activity the same instances.
            accountViewModel =
                ViewModelProviders.of(activity!!, viewModelFactory).get(AccountViewModel::class.java)

            filesLayoutTypeViewModel =
                ViewModelProviders.of(activity!!, viewModelFactory).get(FilesLayoutTypeViewModel::class.java)

            // initUi reads folderViewModel and filesLayoutTypeViewModel, so it must run after both
            // have been assigned.
            initUi()

            initObservers()
        }

        return binding.root
    }


    /**
     * The picked mode returns through onDialogAction as SortingDialogFragmentAction, which calls
     * setNewSortingMode.
     */
    fun selectSorting() {
        showSortingDialogFragment(fragmentManager!!, folderViewModel.sortingMode, this)
    }

    private fun initUi() {

        binding.filesFragmentSwipeLayout.setColorSchemeColors(
            ContextCompat.getColor(activity!!, R.color.item_accent)
        )

        // Pull-to-refresh always forces a reload, whatever firstLoad is and whether the list is
        // empty.
        binding.filesFragmentSwipeLayout.setOnRefreshListener { refreshData(true) }

        binding.frgFilesHeaderSortingContainer.setOnClickListener {
            trackEvent(FileFexTracking.create(FileFexTracking.FileEvent.sort_button))
            selectSorting()
        }

        // Sets only the starting icon; later changes arrive through the layoutChangeLiveData
        // observer.
        binding.frgFilesHeaderLayoutType.setImageResource(filesLayoutTypeViewModel.getLayoutType().iconRes)
        binding.frgFilesHeaderLayoutType.setOnClickListener { filesLayoutTypeViewModel.switchLayoutType() }

        // Applies the category held in the view model so the header is right before the
        // fileCategoryLiveData observer fires.
        setCategoryView(folderViewModel.fileCategory)


        // The text and icon views in the header both call this lambda, so they open the same
        // picker preset to the current category; the choice returns as
        // FileCategoryDialogFragmentAction.
        val showFileTypesDialog = {
            showFileCategoriesPickerDialogFragment(
                fragmentManager!!,
                folderViewModel.availableFileCategories,
                folderViewModel.fileCategory,
                this
            )
        }
        binding.frgFilesHeaderFilesType.setOnClickListener {
            trackEvent(FileFexTracking.create(FileFexTracking.FileEvent.filter_button))
            showFileTypesDialog()
        }

        binding.frgFilesHeaderFilesTypeIcon.setOnClickListener {
            trackEvent(FileFexTracking.create(FileFexTracking.FileEvent.filter_button))
            showFileTypesDialog()
        }

        // Sets only the starting sorting label and icon; sortingChangeLiveData updates them later.
        binding.frgFilesHeaderSortingTitle.setText(folderViewModel.sortingMode.stringRes)
        binding.frgFilesHeaderSortingImage.setImageResource(folderViewModel.sortingMode.iconRes)
    }

    override fun onUploadClick() {
        chooseFilesForUpload()
    }

    override fun onNewFolderClick() {
        showCreateNewFolderDialog()
    }

    /**
     * Tells the host which folder is on screen. refreshData runs before firstLoad is cleared, so
     * the first resume always forces a load.
     */
    override fun onResume() {
        (activity as? FolderContainer)?.updateFolderPath(folderPath)
        refreshData()
        firstLoad = false
        super.onResume()
    }

    /**
     * Example: on the first resume the load is forced. On a later resume with a non-empty list it
     * is not forced. If the list is empty it is forced, but a null list gives false for that term.
     */
    private fun refreshData(force: Boolean = false) {
        folderViewModel.loadFolderContent(
            force || folderViewModel.allFilesLiveData.value?.isEmpty() == true || firstLoad
        )
    }

    /**
     * Looks up the child under the same class-name-plus-folder-id tag that addFragment uses;
     * nothing happens if the child has not been added yet.
     */
    fun setMulitiselectMode(selectAll: Boolean) {
        childFragmentManager.findFragmentByTag(FilesListFragment::class.java.name + folderPath.id)
            ?.let {
                if (it is FilesListFragment)
                    it.setMultiselect(selectAll)
            }
    }

    fun finishMulitiselectMode() {
        childFragmentManager.findFragmentByTag(FilesListFragment::class.java.name + folderPath.id)
            ?.let {
                if (it is FilesListFragment)
                    it.finishMutiSelect()
            }
    }

    /**
     * Adds the child at most once per tag, however often the observer reports files.
     * commitNowAllowingStateLoss applies the transaction synchronously and does not throw if the
     * state has already been saved.
     */
    private fun addFragment() {
        val tag = FilesListFragment::class.java.name + folderPath.id
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            FilesListFragment.newInstance(folderPath, canEdit, true).let {
                childFragmentManager.beginTransaction()
                    .replace(R.id.frg_files_content_holder, it, tag)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * The "all files" category shows the generic filter label instead of its own name. The
     * category's colour is used for the label text and also as the icon tint.
     */
    private fun setCategoryView(fileCategory: FileUtil.FileCategory) {
        binding.frgFilesHeaderFilesType.setText(
            if (fileCategory.nameRes == R.string.all_files)
                R.string.filter
            else fileCategory.nameRes
        )
        // context is null once the fragment is detached; in that case the colours are skipped and
        // only the label text changes.
        context?.let {
            ContextCompat.getColor(it, fileCategory.textColor).apply {
                binding.frgFilesHeaderFilesType.setTextColor(this)
                binding.frgFilesHeaderFilesTypeIcon.setColorFilter(this, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * The header is hidden along with the list area; the non-empty branch of the files observer
     * shows it again.
     */
    internal fun showEmptyState() {
        binding.filesFragmentEmpty.visibility = View.VISIBLE

        // Only a shared folder shown inside SharePreviewActivity gets the share-specific image and
        // title; other screens keep the layout's default empty state.
        if (isShared && activity is SharePreviewActivity) {
            // hide unused empty state views
            binding.filesFragmentEmpty.findViewById<ImageView>(R.id.empty_state_storage_arrow).visibility =
                View.GONE
            binding.filesFragmentEmpty.findViewById<TextView>(R.id.empty_state_storage_text).visibility =
                View.GONE
            // set correct image and text
            binding.filesFragmentEmpty.findViewById<ImageView>(R.id.empty_state_storage_image)
                .setImageResource(R.drawable.ic_empty_state_share)
            binding.filesFragmentEmpty.findViewById<TextView>(R.id.empty_state_storage_title)
                .setText(R.string.empty_state_shared_title)
        }

        binding.frgFilesHeaderContainer.visibility = View.GONE
    }

    private fun initObservers() {

        // A null list leaves the screen unchanged. An empty list shows the empty state. Any other
        // list shows the header and ensures the child list fragment exists.
        folderViewModel.currentFilesSectionedLiveData.observe(viewLifecycleOwner, Observer { files ->
            Timber.d("\n\nAll files :" + files?.size)
            when {
                files == null -> {
                }
                files.isEmpty() -> {
                    showEmptyState()
                }
                else -> {
                    binding.filesFragmentEmpty.visibility = View.GONE
                    binding.frgFilesHeaderContainer.visibility = View.VISIBLE
                    addFragment()
                }
            }
        })



        folderViewModel.sortingChangeLiveData.observe(viewLifecycleOwner, Observer {
            it?.also {

                // The ascending and descending variants of each key map to one tracking event, so
                // only the sort key is recorded, not the direction.
                val event = when (it) {
                    FolderExplorerViewModel.SortingMode.NAME_DESCENDING,
                    FolderExplorerViewModel.SortingMode.NAME_ASCENDING -> FileFexTracking.FileEvent.sort_by_name_button
                    FolderExplorerViewModel.SortingMode.DATE_CREATED_DESCENDING,
                    FolderExplorerViewModel.SortingMode.DATE_CREATED_ASCENDING -> FileFexTracking.FileEvent.sort_by_date_button
                    FolderExplorerViewModel.SortingMode.SIZE_DESCENDING,
                    FolderExplorerViewModel.SortingMode.SIZE_ASCENDING -> FileFexTracking.FileEvent.sort_by_size_button
                }

                trackEvent(FileFexTracking.create(event))

                binding.frgFilesHeaderSortingTitle.setText(it.stringRes)
                binding.frgFilesHeaderSortingImage.setImageResource(it.iconRes)
            }
        })
        // On a layout switch this tracks the new layout, asks the host to show its action FAB
        // again, and swaps the header icon.
        filesLayoutTypeViewModel.layoutChangeLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {

                val event = when (it) {
                    HeaderFilesListAdapter.LayoutType.DEFAULT -> FileFexTracking.FileEvent.list_tile_view_button
                    HeaderFilesListAdapter.LayoutType.CARDS -> FileFexTracking.FileEvent.card_tile_view_button
                }

                trackEvent(FileFexTracking.create(event))

                (activity as? StorageExplorerActivity)?.showActionFab()

                binding.frgFilesHeaderLayoutType.setImageResource(it.iconRes)
            }

        })

        folderViewModel.fileCategoryLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {

                // Each category maps to its own filter event before setCategoryView restyles the
                // header.
                val event = when (it) {
                    FileUtil.FileCategory.ALL_FILES -> FileFexTracking.FileEvent.filter_all_files_button
                    FileUtil.FileCategory.IMAGES -> FileFexTracking.FileEvent.filter_images_button
                    FileUtil.FileCategory.DOC -> FileFexTracking.FileEvent.filter_docs_button
                    FileUtil.FileCategory.MUSIC -> FileFexTracking.FileEvent.filter_audio_button
                    FileUtil.FileCategory.VIDEOS -> FileFexTracking.FileEvent.filter_video_button
                }

                trackEvent(FileFexTracking.create(event))


                setCategoryView(it)
            }
        })

        // The remaining one-shot events go to observer classes that are handed this fragment.
        folderViewModel.loadingFolderEvent.observe(viewLifecycleOwner, CurrentFolderObserver(this))
        folderViewModel.renameFileEvent.observe(viewLifecycleOwner, RenameObserver(this))
        folderViewModel.deleteFileEvent.observe(viewLifecycleOwner, DeleteObserver(this))
        folderViewModel.copyFilesEvent.observe(viewLifecycleOwner, FolderExplorerCopyObserver<ItemsCount>(this))
        folderViewModel.moveFilesEvent.observe(viewLifecycleOwner, FolderExplorerMoveObserver<ItemsCount>(this))
        folderViewModel.openFileByLinkEvent.observe(viewLifecycleOwner, PdfUrlObserver(this))
    }

    private fun showCreateNewFolderDialog() {
        Timber.i("Show create folder dialog")
        // Both the network check and a live activity are required before the dialog opens; the
        // entered name returns as CreateNewFolderDialogAction.
        if (checkNetwork() && activity != null) {
            showNewFolderDialogFragment(activity!!, this)
        }
    }

    override fun onDialogAction(action: DialogAction) {
        // This is the single entry point for results from every dialog this fragment opens,
        // dispatched by the action's type.
        when (action) {
            is DialogAction.CreateNewFolderDialogAction -> createNewFolderWithName(action.folderName)
            is DialogAction.RenameFileDialogFragmentAction -> renameFile(action.item, action.newName)
            is DialogAction.SortingDialogFragmentAction -> folderViewModel.setNewSortingMode(
                action.pickedSortingMode
            )

            is DialogAction.FileCategoryDialogFragmentAction -> {
                (activity as? StorageExplorerActivity)?.showActionFab()
                // The header is not restyled here; setCategoryView runs when the
                // fileCategoryLiveData observer fires. The app bar is expanded so the header is
                // visible.
                folderViewModel.fileCategory = action.fileCategory
                binding.frgFilesAppbar.setExpanded(true)
            }
            is DialogAction.FileMenuDialogFragmentAction -> {
                // An empty selection returns before any operation runs and before multiselect mode
                // is closed.
                if (action.items.isEmpty()) {
                    return
                }
                when (action.fileMenuAction) {
                    FileMenuDialogFragment.FileMenuAction.DELETE -> deleteFilesRequest(action.items)
                    // Rename, share, info and open-with act only on the first selected item; any
                    // menu action not listed throws.
                    FileMenuDialogFragment.FileMenuAction.RENAME -> renameFileRequest(action.items.first())
                    FileMenuDialogFragment.FileMenuAction.MOVE -> moveFilesRequest(action.items)
                    FileMenuDialogFragment.FileMenuAction.DOWNLOAD -> downloadFilesRequest(action.items)
                    FileMenuDialogFragment.FileMenuAction.SHARE -> shareFileLink(action.items.first())
                    FileMenuDialogFragment.FileMenuAction.COPY -> copyFilesRequest(action.items)
                    FileMenuDialogFragment.FileMenuAction.INFO -> showFileInfo(action.items.first())
                    FileMenuDialogFragment.FileMenuAction.OPEN_WITH -> openWith(action.items.first())
                    else -> throw IllegalArgumentException("unsupported action")
                }

                // Multiselect mode is closed after every dispatched menu action.
                finishMulitiselectMode()
            }
            is DialogAction.CarrierWarningDialogFragmentUploadAction -> {
                // If the user declines the carrier-data warning, the chosen files are not
                // uploaded.
                if (action.isAllowed) {
                    folderViewModel.uploadFiles(action.uris)
                }
            }
            is DialogAction.UnsupportedFiledDialogFragmentAction -> openWith(action.item)
            else -> {}
        }
    }

    /**
     * Delegates to the host activity; nothing happens if the host is not a
     * StorageExplorerActivity.
     */
    private fun openWith(item: StoragePresentationItem) {
        (activity as? StorageExplorerActivity)?.fileOpenWith(item.storageItem as FexFile)
    }

    private fun renameFile(item: StoragePresentationItem, newFolderName: String) {
        if (!checkNetwork()) {
            return
        }
        // Only a non-empty name is sent; whitespace-only names are not filtered here. The event is
        // tracked before the rename request.
        if (newFolderName.isNotEmpty()) {
            ItemsCount.getCount(item) {
                trackEvent(
                    FileFexTracking.create(
                        FileFexTracking.FileEvent.file_upload_success,
                        filesCount,
                        foldersCount
                    )
                )
            }
            folderViewModel.rename(item, newFolderName)
        }
    }

    private fun createNewFolderWithName(name: String) {
        Timber.i("User want to create folder with name : %s ", name)
        if (!checkNetwork()) {
            return
        }
        folderViewModel.createFolder(name)
    }

    private fun chooseFilesForUpload() {
        Timber.i("choose files for upload")
        // If permission is already granted the picker opens at once; otherwise
        // onRequestPermissionsResult opens it after the user grants it.
        if (isUploadPermissionGranted()) {
            openSystemFileExplorer()
        } else {
            requestUploadPermission()
        }
    }

    private fun openSystemFileExplorer() {
        // Asks for any openable document of any MIME type and allows picking several. The result
        // returns to onActivityResult under FILE_SELECT_CODE.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        try {
            startActivityForResult(
                Intent.createChooser(intent, "Please, choose file"),
                FILE_SELECT_CODE
            )
        } catch (ex: ActivityNotFoundException) {
            showLongMessage("Please, install File Manager")
        }
    }

    private fun isUploadPermissionGranted(): Boolean {
        return context != null && ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestUploadPermission() {
        requestPermissions(
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            UPLOAD_PERMISSION_REQUEST
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == UPLOAD_PERMISSION_REQUEST) {
            // An empty result array, which happens when the request is interrupted, or a denial
            // leaves the picker closed.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openSystemFileExplorer()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Three request codes are handled here, and every other result is passed to the
        // superclass.
        when {
            requestCode == FILE_SELECT_CODE -> {
                // A cancelled picker or a missing result intent is tracked as a failed selection
                // and nothing is uploaded.
                if (data == null || resultCode != Activity.RESULT_OK) {
                    trackEvent(FileFexTracking.FileEvent.file_upload_selected_fail)
                } else {
                    val uris: MutableList<Uri> = mutableListOf()
                    // A single pick comes back in data.data and multiple picks in clipData.
                    // Example: three files give a clipData itemCount of 3, so uris holds 3
                    // entries.
                    if (data.data == null) {
                        if (data.clipData != null && data.clipData!!.itemCount > 0) {
                            (0 until data.clipData!!.itemCount).forEach {
                                uris.add(data.clipData!!.getItemAt(it).uri)
                            }
                        }
                    } else {
                        uris.add(data.data!!)
                    }
                    trackEvent(
                        FileFexTracking.FileEvent.file_upload_selected_success,
                        uris.size
                    )

                    // The network check and the carrier-data rules are applied inside uploadFiles,
                    // not here.
                    uploadFiles(uris)
                }

            }

            // target folder picked in FolderSelectorActivity
            requestCode == FolderSelectorActivity.TRANSFER_SELECTOR_REQUEST_CODE && resultCode == FolderSelectorActivity.TRANSFER_SELECTOR_RESPONSE_CODE && data != null -> {
                // Reads the items that copyFilesRequest or moveFilesRequest staged before opening
                // the selector; a null or empty holder ends handling.
                val files = SharedFilesTemporaryHolder.getFiles()
                if (files.isNullOrEmpty()) {
                    return
                }

                // The mode echoed back by the selector decides copy or move; any other mode does
                // nothing.
                val mode = data.extras?.getSerializable("select_mode_key")
                val folder: FexFolder = data.extras!!.getParcelable("target_folder_key")
                when (mode) {
                    FolderSelectorActivity.Mode.SELECT_TARGET_FOR_COPY -> copyFiles(files, folder)
                    FolderSelectorActivity.Mode.SELECT_TARGET_FOR_MOVE -> moveFiles(files, folder)
                }
            }

            // The share screen sends back the updated item, which replaces the old entry in the
            // view model's list.
            requestCode == SHARE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null -> {
                val sharedItem: FexStorageItem = data.getParcelableExtra("storage_item")
                folderViewModel.replaceItem(StoragePresentationItem.create(sharedItem))
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }


    }

    private fun uploadFiles(patchs: List<Uri>) {
        Timber.i("Upload files")
        // The network is checked before the carrier rules and before any dialog.
        if (!checkNetwork()) {
            return
        }
        // The else belongs to the inner if. With canEdit and Wi-Fi, or with carrier data enabled,
        // the upload starts. On mobile data with carrier data off, the warning dialog opens unless
        // never-ask is set, and then nothing is uploaded here.
        if (canEdit)
            if (!NetworkUtils.isWiFiConnected() && !UserPrefHolder.carrierDataEnabled) {
                if (!UserPrefHolder.carrierDataNeverAskAgain) {
                    // The dialog gets the URIs back and returns them in
                    // CarrierWarningDialogFragmentUploadAction for onDialogAction.
                    showCarrierWarningUploadDialogFragment(
                        fragmentManager!!,
                        "",
                        patchs,
                        this
                    )
                }
            } else {
                folderViewModel.uploadFiles(patchs)
            }
    }

    private fun copyFiles(files: List<FexStorageItem>, destFolder: FexFolder) {
        Timber.i("Copy files")
        if (!checkNetwork()) {
            return
        }

        // Tracks the file and folder counts of the staged items before the view model copies them
        // to destFolder.
        ItemsCount.getCountFromStorageItem(files) {
            trackEvent(
                FileFexTracking.create(
                    FileFexTracking.FileEvent.file_copy_button,
                    filesCount,
                    foldersCount
                )
            )
        }

        folderViewModel.copyFiles(files, destFolder)
    }

    private fun moveFiles(items: List<FexStorageItem>, destFolder: FexFolder) {
        Timber.i("Move files")
        if (!checkNetwork()) {
            return
        }

        // Works like copyFiles but with the move event and moveFiles on the view model.
        ItemsCount.getCountFromStorageItem(items) {
            trackEvent(
                FileFexTracking.create(
                    FileFexTracking.FileEvent.file_move_button,
                    filesCount,
                    foldersCount
                )
            )
        }

        folderViewModel.moveFiles(items, destFolder)
    }

    /**
     * The multiselect callbacks only forward to the host activity and do nothing under any other
     * host.
     */
    override fun startMultiSelectMode() {
        (activity as? StorageExplorerActivity)?.startMultiselectMode()
    }

    override fun finishMultiSelectMode() {
        (activity as? StorageExplorerActivity)?.finishtMultiselectMode()
    }

    /**
     * Opens the menu for the current folder itself, with edit rights off. It is tracked with zero
     * counts, and nothing opens if the view model has no current-folder item.
     */
    fun showCurrentFolderOptions() {

        trackEvent(
            FileFexTracking.create(FileFexTracking.FileEvent.file_menu_button, 0, 0)
        )

        folderViewModel.currentFolderPresentationItem?.let {
            showFileMenuDialogFragment(fragmentManager!!, listOf(it), false, false, this)
        }
    }

    /**
     * Opens the menu for the selected items with this fragment's canEdit; the chosen action
     * returns through onDialogAction.
     */
    override fun showFileOptions(items: List<StoragePresentationItem>) {

        ItemsCount.getCount(items) {
            trackEvent(
                FileFexTracking.create(
                    FileFexTracking.FileEvent.file_menu_button,
                    filesCount,
                    foldersCount
                )
            )
        }
        showFileMenuDialogFragment(fragmentManager!!, items, canEdit, false, this)
    }

    override fun downloadFilesRequest(items: List<StoragePresentationItem>) {
        if (!checkNetwork()) {
            return
        }

        (activity as? StorageExplorerActivity)?.apply {
            // The host activity performs the download of the files.
            downloadFiles(items.map { it.storageItem as FexFile })
        }
    }

    override fun copyFilesRequest(items: List<StoragePresentationItem>) {

        // Tracking runs before the network check, so a copy attempt is recorded even when offline.
        ItemsCount.getCount(items) {
            trackEvent(
                FileFexTracking.create(
                    FileFexTracking.FileEvent.file_copy_button,
                    filesCount,
                    foldersCount
                )
            )
        }

        if (!checkNetwork()) {
            return
        }

        // The selection is kept in SharedFilesTemporaryHolder instead of the intent;
        // onActivityResult reads it back once a target folder is picked.
        SharedFilesTemporaryHolder.setFiles(items.map {
            it.storageItem
        })

        val intent = Intent(activity, FolderSelectorActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("select_mode_key", FolderSelectorActivity.Mode.SELECT_TARGET_FOR_COPY)
        // The selector gets the copy mode and the current folder path, and sends back the mode and
        // the target folder.
        bundle.putParcelable("current_folder_path_key", folderPath)
        intent.putExtras(bundle)
        startActivityForResult(intent, FolderSelectorActivity.TRANSFER_SELECTOR_REQUEST_CODE)
    }

    override fun moveFilesRequest(items: List<StoragePresentationItem>) {
        // Follows the same flow as copyFilesRequest, with the move event and move mode; the
        // activity is asserted non-null for the intent.
        ItemsCount.getCount(items) {
            trackEvent(
                FileFexTracking.create(
                    FileFexTracking.FileEvent.file_move_button,
                    filesCount,
                    foldersCount
                )
            )
        }

        if (!checkNetwork()) {
            return
        }

        SharedFilesTemporaryHolder.setFiles(items.map {
            it.storageItem
        })

        val intent = Intent(activity!!, FolderSelectorActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("select_mode_key", FolderSelectorActivity.Mode.SELECT_TARGET_FOR_MOVE)
        bundle.putParcelable("current_folder_path_key", folderPath)
        intent.putExtras(bundle)
        startActivityForResult(intent, FolderSelectorActivity.TRANSFER_SELECTOR_REQUEST_CODE)
    }

    /**
     * Gives every item of one file type in the folder, in the current sort order, so previewers
     * and the player can step through them. Example: with three images and two videos, opening an
     * image yields those three images.
     */
    fun getListByType(fileType: FileUtil.FileType): List<FexFile> = (folderViewModel.allFilesLiveData.value
        ?: listOf())
        .filter { it.fileType == fileType }
        .sortedWith(folderViewModel.sortingComparator)
        .map { it.storageItem as FexFile }


    override fun openFileRequest(item: StoragePresentationItem) {
        // Opening needs the network and a StorageExplorerActivity host; otherwise the tap is
        // ignored.
        if (!checkNetwork() || activity == null || activity !is StorageExplorerActivity) {
            return
        }

        activity?.let { act ->
            (item as? UploadPresentationItemAdapter)?.let {
                return
            }

            (item as? FolderPresentationItemAdapter)?.let { adapter ->
                (act as? StorageExplorerActivity)?.openFolder(adapter.storageItem as FexFolder)

                act.trackEvent(
                    FileFexTracking.create(
                        FileFexTracking.FileEvent.open_file_success,
                        foldersCount = 1
                    )
                )
                return
            }

            (item as? FilePresentationItemAdapter)?.let { adapter ->
                val itemsList: List<FexFile> = getListByType(adapter.fileType)

                when {
                    // Images and GIFs share one previewer, and the open is tracked with the size
                    // of the sibling list.
                    adapter.fileType == FileUtil.FileType.IMAGE || adapter.fileType == FileUtil.FileType.GIF -> {
                        act.trackEvent(
                            FileFexTracking.create(
                                FileFexTracking.FileEvent.open_file_success,
                                itemsList.size
                            )
                        )

                        act.startActivity(
                            act.imagePreviewIntent(
                                adapter.storageItem as FexFile,
                                itemsList
                            )
                        )
                    }
                    adapter.fileType == FileUtil.FileType.VIDEO -> {
                        act.trackEvent(
                            FileFexTracking.create(
                                FileFexTracking.FileEvent.open_file_success,
                                itemsList.size
                            )
                        )

                        act.startActivity(act.videoPreviewIntent(adapter.storageItem as FexFile, itemsList))
                    }
                    adapter.fileType == FileUtil.FileType.AUDIO -> {
                        // Audio playback starts only when the sibling list is non-empty; otherwise
                        // nothing happens and nothing is tracked.
                        if (itemsList.isNotEmpty()) {

                            act.trackEvent(
                                FileFexTracking.create(
                                    FileFexTracking.FileEvent.open_file_success,
                                    itemsList.size
                                )
                            )

                            FexAudioPlayer.controls.play(
                                adapter.storageItem as FexFile,
                                itemsList
                            )
                        }
                    }
                    else -> {
                        // Other file types are tracked as failed opens. The unsupported-file
                        // dialog can send back UnsupportedFiledDialogFragmentAction, which leads
                        // to openWith.
                        act.trackEvent(
                            FileFexTracking.create(FileFexTracking.FileEvent.open_file_fail)
                        )
                        showUnsupportedDialogDialogFragment(
                            act.supportFragmentManager,
                            item,
                            this
                        )
                    }
                }
            }
        }
    }

    override fun openCurrentUploads() {
        activity?.let {
            // Uses the data of the last loadingFolderEvent, which is null if no loading event has
            // arrived yet.
            val folder = folderViewModel.loadingFolderEvent.value?.data
            it.startActivity(it.loadingIntent(folder))
        }

    }

    override fun renameFileRequest(item: StoragePresentationItem) {
        if (!checkNetwork() || activity == null) {
            return
        }
        // Tracks the counts before showing the rename dialog; the new name returns as
        // RenameFileDialogFragmentAction.
        ItemsCount.getCount(item) {
            trackEvent(
                FileFexTracking.create(
                    FileFexTracking.FileEvent.file_rename_button,
                    filesCount,
                    foldersCount
                )
            )
        }

        showRenameFileDialogFragment(activity!!, item, this)
    }

    override fun deleteFilesRequest(items: List<StoragePresentationItem>) {
        if (!checkNetwork()) {
            return
        }

        // With more than one item, a generic plural message is shown. With one item, e.g. named
        // report.pdf, the message ends in "report.pdf"?. The guard in onDialogAction prevents an
        // empty list from reaching here by that route.
        val alertMessage = if (items.size > 1) {
            getString(R.string.dialog_files_delete_msg)
        } else {
            getString(R.string.dialog_file_delete_msg) + " \"" + items[0].name + "\"?"
        }

        // A copy of the list is taken, so later changes to the caller's list do not change what
        // the confirm button deletes.
        val checkedFiles = ArrayList(items)

        val deleteConfirmationDialog = AlertDialog.Builder(activity!!)
            .setCancelable(true)
            .setMessage(alertMessage)
            .setNegativeButton(R.string.cancel, DeleteDialogClickListener)
            .setPositiveButton(R.string.delete) { _, _ ->
                if (checkNetwork())
                    folderViewModel.delete(checkedFiles)
            }
            .create()
        deleteConfirmationDialog.setOnShowListener(DeleteDialogShowListener)
        // The delete event is tracked when the dialog is shown, whether or not the user confirms.
        ItemsCount.getCount(items) {
            trackEvent(
                FileFexTracking.create(
                    FileFexTracking.FileEvent.file_delete_button,
                    filesCount,
                    foldersCount
                )
            )
        }
        deleteConfirmationDialog.show()
    }

    fun showFileInfo(file: StoragePresentationItem) {
        ItemsCount.getCount(file) {
            trackEvent(
                FileFexTracking.create(
                    FileFexTracking.FileEvent.file_info_button,
                    filesCount,
                    foldersCount
                )
            )
        }

        // Nothing opens if the fragment has no context.
        context?.let {
            it.openFileInfo(file)
        }
    }

    fun shareFileLink(file: StoragePresentationItem) {
        if (!checkNetwork()) {
            return
        }

        activity?.let {
            ItemsCount.getCount(file) {
                trackEvent(
                    FileFexTracking.create(
                        FileFexTracking.FileEvent.file_share_button,
                        filesCount,
                        foldersCount
                    )
                )
            }

            // The result comes back under SHARE_REQUEST_CODE, and onActivityResult swaps in the
            // returned item.
            startActivityForResult(
                it.shareIntent(file.storageItem),
                SHARE_REQUEST_CODE
            )
        }

    }

    override fun cancelDownloading(item: StoragePresentationItem) {
        // This only shows a message; the view model is not called.
        showShortMessage(R.string.download_cancel_msg)
    }

    override fun cancelUploading(item: StoragePresentationItem) {
        showShortMessage(R.string.upload_cancel_msg)
        // The message is shown first, then the view model is asked to cancel that upload.
        folderViewModel.cancelUploading(item)
    }

    override fun pauseUploading(item: StoragePresentationItem) {
        // Only upload placeholders can be paused; any other item type is ignored.
        if (item is UploadPresentationItemAdapter) {
            folderViewModel.pauseUploading(item.uploadItem)
        }
    }

    override fun retryUpload(item: StoragePresentationItem) {
        if (!checkNetwork()) {
            return
        }

        // Only upload placeholders are retried; the view model restores the failed upload item.
        if (item is UploadPresentationItemAdapter) {
            trackEvent(
                FileFexTracking.create(FileFexTracking.FileEvent.refresh_loading_button)
            )
            folderViewModel.restoreFailedItem(item.uploadItem)
        }
    }

    companion object {

        /**
         * The request codes differ from each other, so the result callbacks can tell the picker,
         * permission and share flows apart.
         */
        private const val UPLOAD_PERMISSION_REQUEST = 102
        private const val FILE_SELECT_CODE = 77
        private const val SHARE_REQUEST_CODE = 228

        const val FOLDER_PATH_KEY = "folder_path_key"

        /**
         * Puts the path in the arguments, which the framework keeps across recreation, so
         * onCreateView can always read it under FOLDER_PATH_KEY.
         */
        fun newInstance(folderPath: Path): FolderExplorerFragment {
            val fragment = FolderExplorerFragment()

            Bundle().also {
                it.putParcelable(FOLDER_PATH_KEY, folderPath)
                fragment.arguments = it
            }

            return fragment
        }
    }
}
