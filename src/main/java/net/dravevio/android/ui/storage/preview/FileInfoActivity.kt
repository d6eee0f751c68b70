/*
 * Shows a details screen for one storage item passed in the launching intent's extras. The screen
 * lists the item's name, type, size, created and edited dates and a header colored by category,
 * and for previewable files it loads a remote preview bitmap with Glide. onCreate reads the extras
 * first, and the view setup after it reads the item stored there. The activity also handles the
 * registration and share-menu dialogs, routing download, open-with and info actions to inherited
 * helpers. It owns a main-thread coroutine scope whose job is cancelled in onDestroy.
 */
package net.dravevio.android.ui.storage.preview

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.solrivo.fex_android.R

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

import net.dravevio.android.GlideApp
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.getPreviewUrl
import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.ItemsCount
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.PendingAction
import net.dravevio.android.ui.auth.StartActivity
import net.dravevio.android.ui.base.DialogAction
import net.dravevio.android.ui.base.OnDialogFragmentInteractionListener
import net.dravevio.android.ui.base.ShareFileMenuDialogFragment
import net.dravevio.android.ui.base.openFileInfo
import net.dravevio.android.ui.storage.BaseFileManagerInjectableActivity
import net.dravevio.android.ui.storage.explorer.FilePresentationItemAdapter
import net.dravevio.android.ui.storage.explorer.StoragePresentationItem
import net.dravevio.android.utils.TimeUtil
import net.dravevio.android.utils.FileUtil
import net.dravevio.android.utils.convertFileSize

class FileInfoActivity: BaseFileManagerInjectableActivity(), OnDialogFragmentInteractionListener, CoroutineScope {

    /**
     * Coroutines launched here run on the main thread, so they may touch views. The SupervisorJob
     * keeps one failing child from cancelling its siblings or the scope, and onDestroy cancels
     * this job.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * Set in onCreate from the FILE_ITEM extra. Every later step in onCreate reads it, so the
     * extra must be present.
     */
    lateinit var filePresentationItem: StoragePresentationItem
    var isShared: Boolean = false
    private var deeplink: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_file_info)
        intent.extras?.let { b ->
            filePresentationItem = b.getParcelable<Parcelable>(FILE_ITEM) as StoragePresentationItem
            isShared = b.getBoolean(IS_SHARED, false)
            deeplink = b.getString(DEEPLINK, null)
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.act_file_info_toolbar))
        supportActionBar?.let {
            // Clears the bar title, because the item's name is shown in act_file_info_name
            // instead.
            setTitle("")
            it.setDisplayHomeAsUpEnabled(true)
        }
        val toolbar = findViewById<CollapsingToolbarLayout>(R.id.act_file_info_collapsing_toolbar)
        toolbar.setContentScrimColor(ContextCompat.getColor(this@FileInfoActivity, R.color.bg_toolbar))

        val locationHolder = findViewById<RelativeLayout>(R.id.act_file_info_location_holder)
        // The location row is hidden on this screen in every case.
        locationHolder.visibility = View.GONE

        // Only FilePresentationItemAdapter items show a size, formatted by convertFileSize. For
        // any other item the whole size row is hidden.
        if (filePresentationItem is FilePresentationItemAdapter) {
            val sizeValue = findViewById<TextView>(R.id.act_file_info_size_value)
            sizeValue.text = convertFileSize(filePresentationItem.size)
        } else {
            val sizeHolder = findViewById<RelativeLayout>(R.id.act_file_info_size_holder)
            sizeHolder.visibility = View.GONE
        }

        window.decorView.apply {
            // Let the content draw behind the status bar
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        // Shared items make the info line visible. Its wording is set further down depending on
        // whether the item is a FexFile or a FexFolder.
        if(isShared){
            val infoText = findViewById<TextView>(R.id.act_file_info_info_text)
            infoText.visibility = View.VISIBLE
        }

        // The category supplies the small type icon, the header background color and, for
        // non-folders, the big header icon.
        val fileCategory = filePresentationItem.fileType.getCategory()
        val iconIv = findViewById<ImageView>(R.id.act_file_info_type_icon)
        iconIv.setImageResource(fileCategory.smallIconRes)
        val typeValue = findViewById<TextView>(R.id.act_file_info_type_value)
        typeValue.text = filePresentationItem.extension

        val dateCreateValue = findViewById<TextView>(R.id.act_file_info_created_date_value)
        dateCreateValue.text = TimeUtil.getFormattedDateStringFromMiliss(filePresentationItem.createdTime)
        val editDateValue = findViewById<TextView>(R.id.act_file_info_edited_date_value)
        editDateValue.text = TimeUtil.getFormattedDateStringFromMiliss(filePresentationItem.updatedTime)

        val nameTv = findViewById<TextView>(R.id.act_file_info_name)
        nameTv.text = filePresentationItem.name
        val bgColor = ContextCompat.getColor(this, fileCategory.colorRes)
        val bgIv = findViewById<ImageView>(R.id.act_file_info_image_bg)
        bgIv.setBackgroundColor(bgColor)
        // A folder with a non-null shareLink gets the shared-folder artwork, and any other folder
        // gets the plain folder artwork.
        if(filePresentationItem.fileType == FileUtil.FileType.FOLDER) {
            if(filePresentationItem.storageItem.shareLink != null) {
                findViewById<ImageView>(R.id.act_file_info_image).setImageResource(R.drawable.ic_file_info_folder_shared_big)
            } else {
                findViewById<ImageView>(R.id.act_file_info_image).setImageResource(R.drawable.ic_file_info_folder_big)
            }
        } else {
            val mainIconRes = fileCategory.bigIconRes
            findViewById<ImageView>(R.id.act_file_info_image).setImageResource(mainIconRes)
        }
        val file = filePresentationItem.storageItem
        // Files keep the type row and may get a preview. Folders hide the type row instead.
        if(file is FexFile) {
            findViewById<TextView>(R.id.act_file_info_info_text).text = getString(R.string.provided_access_to_file)
            val url = file.previewUrl
            if(url != null && filePresentationItem.isPreviewSupported()) {
                // The requested preview width, passed to getPreviewUrl to build the image link.
                val width = 600
                val link = getPreviewUrl(url, width)
                GlideApp
                    .with(this)
                    .asBitmap()
                    .load(link)
                    .placeholder(R.drawable.ic_progress_spinner_rotating)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .into(object: SimpleTarget<Bitmap>() {
                        // The bitmap is handled here rather than loaded straight into a view,
                        // because a successful load changes three views.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // Bitmaps 1 pixel or smaller in either dimension are ignored, so a 1x1
                            // result leaves the category icon showing. A larger bitmap fills the
                            // header background, hides the big icon and shows the gradient
                            // overlay.
                            if(resource.width > 1 && resource.height > 1) {
                                findViewById<ImageView>(R.id.act_file_info_image_bg).setImageBitmap(resource)
                                findViewById<ImageView>(R.id.act_file_info_image).run {
                                    visibility = View.GONE
                                }
                                findViewById<View>(R.id.act_file_info_gradient).run {
                                    visibility = View.VISIBLE
                                }
                            }
                        }
                    })
            }
        } else if (file is FexFolder) {
            findViewById<RelativeLayout>(R.id.act_file_info_type).visibility = View.GONE
            findViewById<TextView>(R.id.act_file_info_info_text).text = getString(R.string.provided_access_to_folder)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any coroutines still running in this activity's scope once the screen is
        // destroyed.
        coroutineContext[Job]?.cancel()
    }

    override fun onDialogAction(action: DialogAction) {
        when (action) {
            is DialogAction.RegistratioRequiredDialogFragmentAction -> {
                // Accepting the dialog opens StartActivity. Declining it clears whatever
                // PendingAction holds.
                if(action.accepted) {
                    startActivity(Intent(this, StartActivity::class.java))
                } else {
                    PendingAction.clear()
                }
            }
            is DialogAction.ShareFileMenuDialogFragmentAction -> {
                with(action) {
                    when(fileMenuAction) {
                        // Download and open-with act only on FexFile items. The safe cast makes
                        // these choices do nothing for folders.
                        ShareFileMenuDialogFragment.ShareFileMenuAction.DOWNLOAD -> {
                            (item.storageItem as? FexFile)?.let { file ->
                                downloadFiles(listOf(file))
                            }
                        }
                        ShareFileMenuDialogFragment.ShareFileMenuAction.OPEN_WITH -> {
                            (item.storageItem as? FexFile)?.let { file ->
                                fileOpenWith(file)
                            }
                        }
                        ShareFileMenuDialogFragment.ShareFileMenuAction.INFO -> {
                            // The tracking event is sent from the getCount callback, with the file
                            // and folder counts taken from the action. The next screen opens right
                            // away, without waiting for the counts.
                            ItemsCount.getCount(item) {
                                trackEvent(this@FileInfoActivity,
                                    FileFexTracking.FileEvent.file_info_button, filesCount, foldersCount)
                            }
                            this@FileInfoActivity.openFileInfo(item, true)
                        }
                        else -> {}
                    }
                }
            }
            else -> super.onDialogAction(action)
        }
    }

    companion object {
        /**
         * Intent extra keys read in onCreate. FILE_ITEM must hold a StoragePresentationItem,
         * IS_SHARED defaults to false, and DEEPLINK defaults to null.
         */
        const val FILE_ITEM = "file_presentation_item"
        const val IS_SHARED = "is_shared"
        const val DEEPLINK = "deeplink"
    }
}
