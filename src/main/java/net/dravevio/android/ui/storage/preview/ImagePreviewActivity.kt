/*
 * Shows a swipeable full-screen preview of image files, one fragment per file, and runs file
 * actions (download, share, rename, copy, move, delete, info, open-with) on whichever file the
 * pager currently shows. onCreate builds the file list either from SharedFilesTemporaryHolder or
 * from the single file passed in the intent, and the page listener keeps currentPosition and the
 * toolbar title in step with the pager. Every action reads imageFiles[currentPosition]. Copy and
 * move go through FolderSelectorActivity: the request methods put the file into
 * SharedFilesTemporaryHolder and set awaitingFolderSelection, and onActivityResult reads the
 * holder back to run the transfer. Coroutines run on the main dispatcher under a SupervisorJob
 * that onDestroy cancels.
 */
package net.dravevio.android.ui.storage.preview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewpager.widget.ViewPager
import com.github.chrisbanes.photoview.OnPhotoTapListener
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.ActImagePreviewBinding
import com.solrivo.fex_android.databinding.FrgImagePreviewBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.dravevio.android.GlideApp
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorage
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.storage.getPreviewUrl
import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.base.DialogAction
import net.dravevio.android.ui.base.FileMenuDialogFragment
import net.dravevio.android.ui.base.OnDialogFragmentInteractionListener
import net.dravevio.android.ui.base.ShareFileMenuDialogFragment
import net.dravevio.android.ui.base.SharedFilesTemporaryHolder
import net.dravevio.android.ui.base.openFileInfo
import net.dravevio.android.ui.base.shareIntent
import net.dravevio.android.ui.base.showFileMenuDialogFragment
import net.dravevio.android.ui.base.showRenameFileDialogFragment
import net.dravevio.android.ui.base.showShareFileMenuDialogFragment
import net.dravevio.android.ui.storage.BaseFileManagerInjectableActivity
import net.dravevio.android.ui.storage.explorer.FilePresentationItemAdapter
import net.dravevio.android.ui.storage.explorer.StoragePresentationItem
import net.dravevio.android.ui.storage.transfer.FolderSelectorActivity
import net.dravevio.android.utils.FileUtil
import timber.log.Timber

/**
 * Serves as its own CoroutineScope and as the listener for the file menu, share menu and rename
 * dialogs it opens, so their results come back through onDialogAction.
 */
class ImagePreviewActivity : BaseFileManagerInjectableActivity(), CoroutineScope, OnDialogFragmentInteractionListener {

    companion object {
        /**
         * Boolean intent extra. When true, the share and delete buttons are hidden, and the
         * options button opens the share file menu instead of the editable file menu.
         */
        const val IS_SHARED_KEY = "is_shared_key"

        /**
         * Matches the result of the share screen in onActivityResult.
         */
        private const val SHARE_REQUEST_CODE = 228
    }

    lateinit var binding: ActImagePreviewBinding
    /**
     * Backing list of the pager. The same list reference is handed to ImageSlideAdapter, so
     * replacing an element here also changes what the adapter returns for that position.
     */
    lateinit var imageFiles: MutableList<FexFile>
    /**
     * Index into imageFiles of the page on screen. onCreate sets it, onPageSelected updates it,
     * and every action reads it.
     */
    var currentPosition: Int = 0
    private var isShared: Boolean = false
    /**
     * True from a copy or move request until any result for the selector request code arrives.
     * While it is true, onSaveInstanceState leaves the holder alone, so the file picked for
     * transfer is still there when the result is handled.
     */
    private var awaitingFolderSelection: Boolean = false

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel its siblings or the scope;
     * onDestroy cancels the whole job.
     */
    private val job: Job = SupervisorJob()

    @Suppress("MemberVisibilityCanBePrivate")
    val storage : FexStorage = FexStorage.INSTANCE

    /**
     * Every launch in this activity runs on the main thread and is cancelled together with job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.i("onCreate")
        binding = DataBindingUtil.setContentView(this, R.layout.act_image_preview)
        // Missing extras count as not shared.
        isShared = intent.extras?.getBoolean(IS_SHARED_KEY, false) ?: false
        val startFile = intent.getParcelableExtra<FexFile>("file_key")

        // With no start file there is nothing to page through. The activity reports an error,
        // finishes, and returns before imageFiles or the pager are set up.
        if (startFile == null) {
            showLongErrorMessage(R.string.error_empty_file)
            finish()
            return
        }

        // Every item in the holder is cast to FexFile, so the holder is expected to hold files
        // only.
        val buffer = SharedFilesTemporaryHolder.getFiles()
            ?.map { it as FexFile }
            ?.toMutableList()

        // A null or empty holder yields a one-page pager containing just the start file.
        imageFiles = if (buffer == null || buffer.isEmpty())
            mutableListOf(startFile)
        else
            buffer

        // indexOf relies on FexFile equality. For example, with a buffer of [a, b, c] and start
        // file b, the pager opens at 1; a start file not found gives -1, which is clamped to 0 so
        // the first file is shown.
        currentPosition = imageFiles.indexOf(startFile)
        if (currentPosition < 0) {
            currentPosition = 0
        }

        setSupportActionBar(binding.actImagePreviewToolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = imageFiles[currentPosition].name
        }

        binding.actImagePreviewViewPager.adapter = ImageSlideAdapter(
            imageFiles = imageFiles,
            fm = supportFragmentManager
        )
        // Set after the adapter is attached, so the pager opens on the start file instead of page
        // 0.
        binding.actImagePreviewViewPager.currentItem = currentPosition
        binding.actImagePreviewViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) { }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
            // Keeps the title and the options menu in step with the newly shown file;
            // invalidateOptionsMenu makes the menu be rebuilt.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                supportActionBar?.let {
                    it.title = imageFiles[currentPosition].name
                }
                invalidateOptionsMenu()

                checkIsLocationAvailable()
            }
        })

        binding.actImagePreviewDownload.setOnClickListener {
            trackEvent(
                FileFexTracking.FileEvent.file_download_button,
                1,
                0
            )
            downloadImage()
        }
        binding.actImagePreviewInfo.setOnClickListener {
            showFileInfo()
        }

        // INVISIBLE keeps the buttons' layout space. In shared mode no listeners are attached, so
        // these buttons never act.
        if (isShared) {
            binding.actImagePreviewShare.visibility = View.INVISIBLE
            binding.actImagePreviewDelete.visibility = View.INVISIBLE
        } else {
            binding.actImagePreviewShare.setOnClickListener {
                shareImage()
            }
            binding.actImagePreviewDelete.setOnClickListener { deleteImage() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cleared for every result of the selector request, including a cancel, before any branch
        // below runs.
        if (requestCode == FolderSelectorActivity.TRANSFER_SELECTOR_REQUEST_CODE) awaitingFolderSelection = false
        // The share screen returns the updated item, which replaces the entry at currentPosition
        // so later actions work on the new state.
        if (requestCode == SHARE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val file = data.getParcelableExtra<FexStorageItem>("storage_item")
            imageFiles[currentPosition] = file as FexFile
        } else if(requestCode == FolderSelectorActivity.TRANSFER_SELECTOR_REQUEST_CODE &&
            resultCode == FolderSelectorActivity.TRANSFER_SELECTOR_RESPONSE_CODE &&
            data != null
        ) {
            // Still holds the single file that copyFilesRequest or moveFilesRequest stored,
            // because onSaveInstanceState skips overwriting it while a selection is pending. A
            // null or empty holder ends handling.
            val files = SharedFilesTemporaryHolder.getFiles()

            if(files == null || files.isEmpty())
                return

            val items = files
            // Only the copy and move modes lead to work; any other mode value falls through with
            // no action.
            val mode = data.extras!!.getSerializable("select_mode_key")
            val targetFolder = data.extras!!.getParcelable<FexFolder>("target_folder_key")!!
            if(mode == FolderSelectorActivity.Mode.SELECT_TARGET_FOR_COPY) {
                copyFiles(items, targetFolder)
                return
            }
            if(mode == FolderSelectorActivity.Mode.SELECT_TARGET_FOR_MOVE) {
                moveFiles(items, targetFolder)
                return
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * Runs CopyFilesAction through its invoke operator inside a main-dispatcher coroutine, so it
     * is cancelled with the activity's job.
     */
    fun copyFiles(
        items: List<FexStorageItem>,
        targetFolder: FexFolder
    ) {
        launch {
            CopyFilesAction(
                this@ImagePreviewActivity,
                items.map { it as FexFile },
                targetFolder
            )()
        }
    }

    /**
     * Same pattern as copyFiles, but delegates to moveFilesWork.
     */
    fun moveFiles(
        items: List<FexStorageItem>,
        targetFolder: FexFolder
    ) {
        launch {
            moveFilesWork(
                items.map { it as FexFile },
                targetFolder
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        Timber.i("onCreateOptionsMenu")
        menuInflater.inflate(R.menu.options_menu, menu)
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Unless a folder selection is pending, the current list is written back to the holder, so
        // a recreated activity rebuilds the same pager in onCreate.
        if (!awaitingFolderSelection) SharedFilesTemporaryHolder.setFiles(imageFiles)
        super.onSaveInstanceState(outState)
    }

    private fun checkIsLocationAvailable() {
        val file = imageFiles[currentPosition]
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    /**
     * File-menu actions with an empty item list are ignored. Otherwise each action applies to the
     * current pager file rather than to action.items. Unlisted enum values throw
     * IllegalArgumentException, and dialog actions of any other type go to the base class.
     */
    override fun onDialogAction(action: DialogAction) {
        when(action) {
            is DialogAction.FileMenuDialogFragmentAction -> {
                if (action.items.isEmpty()) return else {
                    when(action.fileMenuAction) {
                        FileMenuDialogFragment.FileMenuAction.DOWNLOAD  -> downloadImage()
                        FileMenuDialogFragment.FileMenuAction.SHARE     -> shareImage()
                        FileMenuDialogFragment.FileMenuAction.RENAME    -> {
                            trackEvent(
                                FileFexTracking.FileEvent.file_rename_button,
                                1,
                                0
                            )
                            // The dialog's result comes back as a RenameFileDialogFragmentAction,
                            // which is handled below through rename.
                            showRenameFileDialogFragment(
                                fragmentActivity = this,
                                item = StoragePresentationItem.create(imageFiles[currentPosition])
                            )
                        }
                        FileMenuDialogFragment.FileMenuAction.COPY      -> copyFilesRequest()
                        FileMenuDialogFragment.FileMenuAction.MOVE      -> moveFilesRequest()
                        FileMenuDialogFragment.FileMenuAction.DELETE    -> deleteImage()
                        FileMenuDialogFragment.FileMenuAction.INFO      -> showFileInfo()
                        FileMenuDialogFragment.FileMenuAction.OPEN_WITH -> openWith()

                        else -> throw IllegalArgumentException("unsupported action")
                    }
                }
            }

            is DialogAction.RenameFileDialogFragmentAction -> {
                rename(action.newName)
            }

            is DialogAction.ShareFileMenuDialogFragmentAction -> {
                when(action.fileMenuAction){
                    ShareFileMenuDialogFragment.ShareFileMenuAction.DOWNLOAD -> downloadImage()
                    ShareFileMenuDialogFragment.ShareFileMenuAction.INFO -> showFileInfo()
                    ShareFileMenuDialogFragment.ShareFileMenuAction.OPEN_WITH -> openWith()
                    else -> throw IllegalArgumentException("unsupported action")
                }
            }

            else -> super.onDialogAction(action)
        }
    }

    /**
     * Shows the loading dialog synchronously before renameWork starts, so it is already visible
     * while the coroutine runs.
     */
    fun rename(newName: String) {
        showLoadingDialog()
        launch {
            renameWork(
                newName = newName
            )
        }
    }

    private fun openWith() {
        val file = imageFiles[currentPosition]
        // Wraps the current file in a FilePresentationItemAdapter and passes that adapter's file
        // to the base class with false.
        super.fileOpenWith(FilePresentationItemAdapter(file).file, false)
    }

    /**
     * Stops after tracking if checkNetwork fails. Otherwise it stores the current file alone in
     * the holder, marks a selection as pending and opens the folder selector in copy mode. The
     * selector's reply, including the mode key, is handled in onActivityResult.
     */
    fun copyFilesRequest() {
        trackEvent(
            FileFexTracking.FileEvent.file_copy_button,
            1,
            0
        )
        if (!checkNetwork()) {
            return
        }
        val items = listOf(StoragePresentationItem.create(imageFiles[currentPosition]))
        SharedFilesTemporaryHolder.setFiles(items.map { it.storageItem })
        val intent = Intent(this, FolderSelectorActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("select_mode_key", FolderSelectorActivity.Mode.SELECT_TARGET_FOR_COPY)
        intent.putExtras(bundle)
        // Set before the selector starts, so an onSaveInstanceState call during the switch does
        // not overwrite the holder with the whole imageFiles list.
        awaitingFolderSelection = true
        startActivityForResult(intent, FolderSelectorActivity.TRANSFER_SELECTOR_REQUEST_CODE)
    }

    /**
     * Same flow as copyFilesRequest, with the selector in move mode, so onActivityResult routes
     * the reply to moveFiles.
     */
    fun moveFilesRequest() {
        trackEvent(
            FileFexTracking.FileEvent.file_move_button,
            1,
            0
        )
        if (!checkNetwork()) {
            return
        }
        val items = listOf(StoragePresentationItem.create(imageFiles[currentPosition]))
        SharedFilesTemporaryHolder.setFiles(items.map { it.storageItem })
        val intent = Intent(this, FolderSelectorActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("select_mode_key", FolderSelectorActivity.Mode.SELECT_TARGET_FOR_MOVE)
        intent.putExtras(bundle)
        awaitingFolderSelection = true
        startActivityForResult(intent, FolderSelectorActivity.TRANSFER_SELECTOR_REQUEST_CODE)
    }

    /**
     * Home behaves like back. The options item opens the share menu in shared mode and the
     * editable file menu otherwise, in both cases for the current file only. The base class result
     * is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val file = imageFiles[currentPosition]
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_options -> {
                trackEvent(
                    FileFexTracking.FileEvent.file_menu_button,
                    1,
                    0
                )
                if (isShared)
                    showShareFileMenuDialogFragment(
                            fragmentManager = supportFragmentManager,
                            item = StoragePresentationItem.create(file),
                            showInfo = true
                    )
                else
                    showFileMenuDialogFragment(
                        fragmentManager = supportFragmentManager,
                        items = listOf(StoragePresentationItem.create(file)),
                        canEdit = true
                    )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Both bars follow the toolbar container: if it is visible, both become GONE; otherwise both
     * become visible. This keeps them in step even if only one had been changed elsewhere.
     */
    private fun swapLayoutVisibilityByClick() {
        if(binding.actImagePreviewToolbarContainer.visibility == View.VISIBLE) {
            binding.actImagePreviewToolbarContainer.visibility = View.GONE
            binding.actImagePreviewButtonsHolder.visibility = View.GONE
        } else {
            binding.actImagePreviewToolbarContainer.visibility = View.VISIBLE
            binding.actImagePreviewButtonsHolder.visibility = View.VISIBLE
        }
    }

    /**
     * isShared is forwarded as isShare so the info screen knows the file came from a shared
     * listing.
     */
    private fun showFileInfo() {
        trackEvent(
            FileFexTracking.FileEvent.file_info_button,
            1,
            0
        )
        val file = imageFiles[currentPosition]
        openFileInfo(
            fileStoragePresentationItem = StoragePresentationItem.create(file),
            isShare = isShared
        )
    }

    /**
     * The file and DeleteImageAction are bound when the dialog is built. The action runs only
     * through DeleteConfirmListener on the confirm button; cancel goes to DismissDialogListener.
     */
    private fun deleteImage() {
        val file = imageFiles[currentPosition]
        trackEvent(
            FileFexTracking.FileEvent.file_delete_button,
            1,
            0
        )
        val action = DeleteImageAction(this, file)
        val deleteDialog = AlertDialog.Builder(this)
            .setCancelable(true)
            .setMessage(
                getString(R.string.dialog_file_delete_msg) + " " +
                        file.name + "?"
            )
            .setNegativeButton(R.string.cancel, DismissDialogListener)
            .setPositiveButton(R.string.confirm, DeleteConfirmListener(action))
            .create()
        deleteDialog.show()
    }

    /**
     * "Install" first tries the store app URI. If no activity can handle it,
     * ActivityNotFoundException is caught and the same listing is opened as a web URL instead.
     */
    private fun showNoGoogleMapsMessage() {
        val dialog = AlertDialog.Builder(this)
            .setCancelable(true)
            .setMessage("Please, install Google maps")
            .setNegativeButton("Cancel") { _, _ -> }
            .setPositiveButton("Install", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://play.google.com/store/apps/details?id=com.google.android.apps.maps")
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps")
                            )
                        )
                    }
                }
            })
            .create()
        dialog.show()
    }

    private fun shareImage() {
        trackEvent(
            FileFexTracking.FileEvent.share_link_button,
            1,
            0
        )
        // The result is matched by SHARE_REQUEST_CODE in onActivityResult, which swaps in the
        // returned item.
        startActivityForResult(shareIntent(imageFiles[currentPosition]), SHARE_REQUEST_CODE)
    }

    private fun downloadImage() {
        val image = imageFiles[currentPosition]
        // Downloads the current file alone as a one-element list, passing false to the base class.
        super.downloadFiles(listOf(image), false)
    }

    private fun showImageLocation() {}

    /**
     * FragmentStatePagerAdapter builds fragments on demand and may destroy off-screen ones,
     * keeping only their saved state. The page count follows the list size.
     */
    internal class ImageSlideAdapter(private var imageFiles: List<FexFile>, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        /**
         * Builds a new fragment each time, with the file carried in its arguments.
         */
        override fun getItem(position: Int): ImagePreviewFragment {
            return ImagePreviewFragment.netInstance(imageFiles[position])
        }

        override fun getCount(): Int {
            return imageFiles.size
        }
    }

    /**
     * The file is read from arguments in onActivityCreated rather than held as a constructor
     * field, so it survives when the framework recreates the fragment.
     */
    class ImagePreviewFragment : Fragment() {

        private lateinit var file: FexFile
        private lateinit var binding: FrgImagePreviewBinding

        companion object {
            const val IMAGE_ITEM_KEY = "image_item_key"

            /**
             * Stores the file as a parcelable argument. Fragments made any other way have no file,
             * and onActivityCreated fails on the !! below.
             */
            fun netInstance(item: FexFile): ImagePreviewFragment {
                val fragment = ImagePreviewFragment()
                val bundle = Bundle()
                bundle.putParcelable(IMAGE_ITEM_KEY, item)
                fragment.arguments = bundle
                return fragment
            }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            binding = DataBindingUtil.inflate(inflater, R.layout.frg_image_preview, container, false)
            return binding.root
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            file = arguments!!.getParcelable(IMAGE_ITEM_KEY)!!

            // The file type's default vector icon is shown first. It is what stays on screen when
            // there is no previewUrl, and it is also the error image if loading fails.
            val resources = binding.frgImagePreviewPhotoView.resources
            val drawable = FileUtil.getDefaultIcon(file).let {
                VectorDrawableCompat.create(resources, it, null)
            }

            binding.frgImagePreviewPhotoView.setImageDrawable(drawable)

            // Only files with a previewUrl are loaded. The spinner placeholder shows until
            // something arrives, the getPreviewUrl(fileUrl, 200) request is passed as thumbnail so
            // it can appear before the main request completes, and fitCenter scales the result to
            // fit the view.
            file.previewUrl?.let { fileUrl ->
                val thumbnail = GlideApp.with(binding.frgImagePreviewPhotoView)
                    .load(getPreviewUrl(fileUrl, 200))

                GlideApp.with(binding.frgImagePreviewPhotoView)
                    .load(getPreviewUrl(fileUrl))
                    .placeholder(R.drawable.ic_progress_spinner_rotating)
                    .error(drawable)
                    .thumbnail(thumbnail)
                    .fitCenter()
                    .into(binding.frgImagePreviewPhotoView)
            }

            // A tap on the photo toggles the toolbar and buttons. The safe cast means a fragment
            // hosted by any other activity ignores taps.
            binding.frgImagePreviewPhotoView.setOnPhotoTapListener(object : OnPhotoTapListener {
                override fun onPhotoTap(view: ImageView, x: Float, y: Float) {
                    (activity as? ImagePreviewActivity)?.let {
                        it.swapLayoutVisibilityByClick()
                    }
                }
            })
        }

        private fun getClosestDimension(itemDim: Int, viewTarget: Int): Int {
            return if(itemDim > viewTarget || viewTarget - itemDim < 50 || viewTarget/2 <= 200) viewTarget
            else getClosestDimension(itemDim, viewTarget/2)
        }
    }
}
