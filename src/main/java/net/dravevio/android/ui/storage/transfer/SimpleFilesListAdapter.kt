/*
 * Binds storage items into item_file_list rows for a picker where only folders can be chosen.
 * createBinding inflates each row. bind fills the text fields, hides the extra controls, dims
 * every row that is not a selectable folder and wires its click to selectAction, then
 * loadFilePreviewImage sets the icon. An item is disabled when its id is in disabledContentsIds,
 * and a null list disables nothing. Rows are diffed by id for identity and by equality for
 * content.
 */
package net.dravevio.android.ui.storage.transfer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.ItemFileListBinding
import net.dravevio.android.GlideApp
import net.dravevio.android.storage.getPreviewUrl
import net.dravevio.android.ui.base.DataBoundListAdapter
import net.dravevio.android.ui.storage.explorer.FilePresentationItemAdapter
import net.dravevio.android.ui.storage.explorer.StoragePresentationItem
import net.dravevio.android.ui.view.ExpectableRIV
import net.dravevio.android.utils.FileUtil

/**
 * selectAction receives the tapped folder and is never called for a file or a disabled folder.
 */
internal class SimpleFilesListAdapter(
    private val disabledContentsIds: List<Long>?,
    private val selectAction: (StoragePresentationItem) -> Unit
) : DataBoundListAdapter<StoragePresentationItem, ItemFileListBinding>() {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemFileListBinding {
        val binding: ItemFileListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_file_list,
            parent,
            false
        )

        return binding
    }

    override fun bind(binding: ItemFileListBinding, item: StoragePresentationItem, position: Int) = with(binding) {

        listItemTitle.text = item.name

        listItemSize.text = item.fileFormatedSize
        // Cleared on every bind so that a reused row keeps no text from an earlier item.
        listItemProperties.text = ""
        listItemExtension.text = item.extension
        // Settings, playback and upload controls are hidden on every bind, so no row in this list
        // shows them.
        listItemSettings.visibility = View.GONE

        btnMediaPlay.visibility = View.GONE
        listItemCancelUpload.visibility = View.GONE
        listItemUploadingProgress.visibility = View.GONE

        // Only folders that are not disabled can be selected; everything else is dimmed
        listItemContainer.apply {
            // A folder with id 7 and disabledContentsIds [7] gets 0.5, as does any file; with a
            // null list every folder gets 1.
            alpha = if (item.isFolder && !(disabledContentsIds?.contains(item.id) == true)) {
                1f
            } else {
                0.5f
            }
            isClickable = item.isFolder
            setOnClickListener {
                if (item.isFolder) {
                    // The disabled check is repeated here, so tapping a dimmed folder does
                    // nothing.
                    if (!(disabledContentsIds?.contains(item.id) == true)) {
                        selectAction.invoke(item)
                    }
                }
            }
        }

        loadFilePreviewImage(binding.listItemImage, item)
    }

    /**
     * Identity is the id alone, so an item that changed but kept its id is rebound in place rather
     * than treated as a new row.
     */
    override fun areItemsTheSame(oldItem: StoragePresentationItem?, newItem: StoragePresentationItem?) = oldItem?.id == newItem?.id

    override fun areContentsTheSame(oldItem: StoragePresentationItem?, newItem: StoragePresentationItem?) = oldItem == newItem

    /**
     * Shows the type icon from FileUtil.getDefaultIcon first. For a FilePresentationItemAdapter
     * with a previewUrl and preview support, Glide then replaces that icon. expectedImageContent
     * records the icon's string form, and later the preview URL, which is written even when
     * preview is not supported and the icon stays.
     */
    private fun loadFilePreviewImage(imageView: ExpectableRIV, item: StoragePresentationItem) {
        val defaultFileTypeDrawable = VectorDrawableCompat.create(
            imageView.resources,
            FileUtil.getDefaultIcon(item),
            null
        )

        imageView.expectedImageContent = defaultFileTypeDrawable.toString()
        imageView.setImageDrawable(defaultFileTypeDrawable)

        if (item is FilePresentationItemAdapter) {
            item.file.previewUrl?.apply {
                with(getPreviewUrl(this, 200)) {
                    imageView.expectedImageContent = this

                    val glide = GlideApp.with(imageView)

                    if (item.isPreviewSupported()) {
                        // A spinner shows while loading and a failed load falls back to the type
                        // icon. DiskCacheStrategy.ALL keeps both the source and the resized image
                        // on disk.
                        glide.load(this)
                            .placeholder(R.drawable.ic_progress_spinner_rotating)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(defaultFileTypeDrawable)
                            .fitCenter()
                            .into(imageView)
                    }
                }
            }
        }
    }
}
