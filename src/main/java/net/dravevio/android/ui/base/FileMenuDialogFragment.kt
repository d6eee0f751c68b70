/*
 * Shows a bottom-sheet menu of actions for one or more storage items and reports the chosen
 * action. newInstance packs the items and three flags into the arguments bundle. onCreateView
 * reads them back, feeds them to the data-bound layout and fills the header image and title.
 * onClick maps the tapped view to a FileMenuAction and passes it, with the same item list, to a
 * listener before dismissing. The fragment has to be built through newInstance, because without a
 * FILE_KEY list onCreateView dismisses itself and returns no view.
 */
package net.dravevio.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.DlgFileMenuBinding
import net.dravevio.android.GlideApp
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.getPreviewUrl
import net.dravevio.android.ui.storage.explorer.FolderPresentationItemAdapter
import net.dravevio.android.ui.storage.explorer.StoragePresentationItem
import net.dravevio.android.utils.setFilenameWithExtension

class FileMenuDialogFragment : FexBottomSheetDialogFragment(),
    View.OnClickListener {

    /**
     * Restored from arguments in onCreateView and stays null when no list was passed, which makes
     * onCreateView dismiss and onClick skip the listener call.
     */
    private var items: List<StoragePresentationItem>? = null
    private var canEdit: Boolean = true
    private var shared: Boolean = false
    private var isBin: Boolean = false

    enum class FileMenuAction {
        INFO,
        SHARE,
        RENAME,
        MOVE,
        COPY,
        DOWNLOAD,
        OFFLINE,
        FAVORITE,
        OPEN_WITH,
        RESTORE,
        DELETE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Bundle.getBoolean yields false for a missing key, so canEdit keeps its true default only
        // when there are no arguments at all.
        arguments?.let {
            canEdit = it.getBoolean(CAN_EDIT_KEY)
            shared = it.getBoolean(SHARED_KEY)
            items = it.getParcelableArrayList(FILE_KEY)
            isBin = it.getBoolean(IS_BIN_KEY)
        }

        return if (items != null) {
            val binding =
                DataBindingUtil.inflate<DlgFileMenuBinding>(inflater, R.layout.dlg_file_menu, container, false)
            with(binding) {
                click = this@FileMenuDialogFragment
                this.canEdit = this@FileMenuDialogFragment.canEdit
                // True when at least one selected item is a folder, so a mixed selection counts as
                // a folder selection.
                isFolder = items!!.filterIsInstance<FolderPresentationItemAdapter>().isNotEmpty()
                singleFile = items!!.size == 1
                shared = this@FileMenuDialogFragment.shared
                isBin = this@FileMenuDialogFragment.isBin

                // Header image: several items get a generic multi-file icon, and a single item
                // gets a remote preview, a folder icon or its category icon.
                if (items!!.size != 1) {
                    dlgFileMenuItemImage.setImageResource(R.drawable.ic_file_info_docs)
                } else {
                    val item = items!![0]
                    // The preview path casts storageItem to FexFile. If previewUrl is null it
                    // loads nothing and leaves the image as the layout sets it. While loading a
                    // spinner shows, and a failed load falls back to the category's small icon.
                    if (item.isPreviewSupported()) {
                        (items!![0].storageItem as FexFile).previewUrl?.let { previewUrl ->
                            GlideApp.with(dlgFileMenuItemImage).load(getPreviewUrl(previewUrl, 200))
                                .placeholder(R.drawable.ic_progress_spinner_rotating)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(items!![0].fileType.getCategory().smallIconRes)
                                .centerCrop().into(dlgFileMenuItemImage)
                        }
                    } else if (item.isFolder) {
                        // A folder that has a share link gets the shared-folder icon instead.
                        if (item.storageItem.shareLink == null) {
                            dlgFileMenuItemImage.setImageResource(R.drawable.ic_folder_new)
                        } else {
                            dlgFileMenuItemImage.setImageResource(R.drawable.ic_folder_shared)
                        }
                    } else {
                        dlgFileMenuItemImage.setImageResource(item.fileType.getCategory().mediumIconRes)
                    }
                }

                // Several items show a count, for example three items give "3 " followed by the
                // files_1 string. One item shows its name with its extension.
                if (items!!.size != 1) {
                    dlgFileMenuItemName.text = items!!.size.toString() + " " + getString(R.string.files_1)
                } else {
                    dlgFileMenuItemName.setFilenameWithExtension(
                        items!![0].name,
                        items!![0].extension
                    )
                }
            }
            binding.root
        } else {
            // With no item list there is nothing to act on, so the sheet closes itself and returns
            // no view.
            dismiss()
            null
        }
    }

    override fun onClick(v: View) {
        // Any clicked view whose id is not listed here throws, so every view bound to this
        // listener in the layout must map to an action.
        val action = when (v.id) {
            R.id.dlg_file_menu_item_info -> FileMenuAction.INFO
            R.id.dlg_file_menu_share -> FileMenuAction.SHARE
            R.id.dlg_file_menu_rename -> FileMenuAction.RENAME
            R.id.dlg_file_menu_move -> FileMenuAction.MOVE
            R.id.dlg_file_menu_copy -> FileMenuAction.COPY
            R.id.dlg_file_menu_download -> FileMenuAction.DOWNLOAD
            R.id.dlg_file_menu_open_with -> FileMenuAction.OPEN_WITH
            R.id.dlg_file_menu_delete -> FileMenuAction.DELETE
            R.id.dlg_file_menu_restore -> FileMenuAction.RESTORE
            else -> throw IllegalArgumentException("wrong id")
        }

        // The target fragment takes precedence over the hosting activity
        val listener =
            if (targetFragment is OnDialogFragmentInteractionListener) targetFragment as OnDialogFragmentInteractionListener
            else if (activity is OnDialogFragmentInteractionListener) activity as OnDialogFragmentInteractionListener
            else null

        // With no listener, or no items, the action is dropped but the sheet still closes.
        items?.let { listener?.onDialogAction(DialogAction.FileMenuDialogFragmentAction(action, it)) }
        dismiss()
    }

    companion object {
        private const val FILE_KEY = "filePresentation"
        private const val CAN_EDIT_KEY = "canEdit"
        private const val SHARED_KEY = "shared"
        private const val IS_BIN_KEY = "is_bin"

        val FRAGMENT_TAG = FileMenuDialogFragment::class.java.name

        fun newInstance(
            fileStoragePresentationItems: List<StoragePresentationItem>,
            canEdit: Boolean, isShared: Boolean, isBin: Boolean
        ): FileMenuDialogFragment {
            val instance = FileMenuDialogFragment()
            val args = Bundle()
            args.putBoolean(CAN_EDIT_KEY, canEdit)
            args.putBoolean(SHARED_KEY, isShared)
            args.putBoolean(IS_BIN_KEY, isBin)
            // Copied into an ArrayList because the bundle only accepts that type, and the items
            // must be Parcelable for the arguments to survive fragment recreation.
            args.putParcelableArrayList(FILE_KEY, ArrayList(fileStoragePresentationItems))
            instance.arguments = args
            return instance
        }
    }
}
