/*
 * Shows a bottom-sheet menu for one storage item, with its preview or icon and its name at the
 * top, and reports the tapped entry to a listener. newInstance sets the item and the showInfo flag
 * directly on the instance. onSaveInstanceState writes both to the Bundle and onCreateView reads
 * them back, so they survive re-creation. onCreateView builds the view from that state, or
 * dismisses the dialog when no item is present. onClick turns the view id into a
 * ShareFileMenuAction, passes it with the item to the target fragment or else the activity, then
 * dismisses.
 */
package net.dravevio.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.DlgShareFileMenuBinding

import net.dravevio.android.GlideApp
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.getPreviewUrl
import net.dravevio.android.ui.storage.explorer.FolderPresentationItemAdapter
import net.dravevio.android.ui.storage.explorer.StoragePresentationItem

/**
 * Bundle key for showInfo; the item is saved under FILE_KEY.
 */
private const val SHOW_INFO = "show_info"

class ShareFileMenuDialogFragment : FexBottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Fields are set directly rather than as fragment arguments, so after re-creation they
         * come back only through onSaveInstanceState.
         */
        fun newInstance(fileStoragePresentationItem: StoragePresentationItem,
                        showInfo: Boolean): ShareFileMenuDialogFragment {
            val fragment = ShareFileMenuDialogFragment()
            fragment.item = fileStoragePresentationItem
            fragment.showInfo = showInfo
            return fragment
        }

        val FRAGMENT_TAG: String = ShareFileMenuDialogFragment::class.java.name
    }

    /**
     * Null when no item was given or restored; onCreateView then dismisses instead of building a
     * view.
     */
    private var item: StoragePresentationItem? = null
    private var showInfo = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A re-created instance starts with default field values, so the saved values must be read
        // back here before the item is used.
        if (savedInstanceState != null) {
            showInfo = savedInstanceState.getBoolean(SHOW_INFO)
            item = savedInstanceState.getParcelable(FILE_KEY)
        }

        // Copies the mutable field to a local so the null check smart-casts it.
        val item = this.item
        return if (item != null) {
            val binding = DataBindingUtil.inflate<DlgShareFileMenuBinding>(inflater,
                    R.layout.dlg_share_file_menu, container, false)
            binding.click = this
            val isFolder = item is FolderPresentationItemAdapter
            binding.isFolder = isFolder
            // The cast throws ClassCastException if a preview-capable item does not wrap a
            // FexFile. When previewUrl is null, the image view is left as the layout set it.
            if (item.isPreviewSupported()) {
                val fileItem = item.storageItem as FexFile
                val previewUrl = fileItem.previewUrl
                if (previewUrl != null) {
                    // Glide shows a spinner while loading and caches on disk. If loading fails, it
                    // falls back to the small icon of the file's category. The value 200 is passed
                    // to getPreviewUrl as given.
                    GlideApp.with(binding.dlgShareFileMenuItemImage)
                            .load(getPreviewUrl(previewUrl, 200))
                            .placeholder(R.drawable.ic_progress_spinner_rotating)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(item.fileType.getCategory().smallIconRes)
                            .centerCrop()
                            .into(binding.dlgShareFileMenuItemImage)
                }
            } else if (item.isFolder) {
                binding.dlgShareFileMenuItemImage.setImageResource(R.drawable.ic_folder)
            } else {
                binding.dlgShareFileMenuItemImage.setImageResource(
                        item.fileType.getCategory().mediumIconRes)
            }
            binding.dlgShareFileMenuItemName.text = item.name
            // With showInfo false, the item header holding the image and name is hidden and only
            // the actions remain.
            if (!showInfo) {
                binding.dlgShareFileMenuItemHolder.visibility = View.GONE
            }
            // Folders are detected by adapter type here, not by item.isFolder, and they get no
            // download or open-with entries.
            if (isFolder) {
                binding.dlgShareFileMenuDownload.visibility = View.GONE
                binding.dlgShareFileMenuOpenWith.visibility = View.GONE
            }

            binding.root
        } else {
            // Returning null yields no view while the dismiss takes effect.
            dismiss()
            null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(SHOW_INFO, showInfo)
        outState.putParcelable(FILE_KEY, item)

        super.onSaveInstanceState(outState)
    }

    override fun onClick(v: View) {
        // Any id not listed throws, so every clickable view bound to this listener in the layout
        // needs a branch here.
        val action = when (v.id) {
            R.id.dlg_share_file_menu_item_info -> ShareFileMenuAction.INFO
            R.id.dlg_share_file_menu_sort -> ShareFileMenuAction.SORT_BY
            R.id.dlg_share_file_menu_share_link -> ShareFileMenuAction.SHARE_LINK
            R.id.dlg_share_file_menu_copy_link -> ShareFileMenuAction.COPY_LINK
            R.id.dlg_share_file_menu_download -> ShareFileMenuAction.DOWNLOAD
            R.id.dlg_share_file_menu_open_with -> ShareFileMenuAction.OPEN_WITH
            else -> throw IllegalArgumentException("wrong id")
        }

        val fragment = targetFragment
        val activity = activity
        // The target fragment is preferred over the activity. If neither implements the listener,
        // the tap is dropped, but the dialog still closes.
        val listener: OnDialogFragmentInteractionListener? = when {
            fragment is OnDialogFragmentInteractionListener -> fragment
            activity is OnDialogFragmentInteractionListener -> activity
            else -> null
        }
        // No callback is sent when item is null.
        item?.let { listener?.onDialogAction(DialogAction.ShareFileMenuDialogFragmentAction(action, it)) }

        dismiss()
    }

    enum class ShareFileMenuAction {
        INFO,
        SHARE_LINK,
        COPY_LINK,
        DOWNLOAD,
        OPEN_WITH,
        SORT_BY
    }
}
