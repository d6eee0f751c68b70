/*
 * Adapts sectioned storage rows (headers, file, folder and upload items, and an uploads-count
 * footer) into RecyclerView views, picking the row layout from the current LayoutType and the item
 * kind. Each item row is filled by one of two binder strategies, list or card, which share the
 * adapter's selection list, its mode, its drawable cache and the id of the playing file. Partial
 * updates flow through payload markers: getChangePayload and the currentlyPlayingFileId setter
 * emit them, and the strategies then redraw only the matching views. Sticky headers come from the
 * StickyHeaderBindableInterface methods, which walk back through the rows to find each row's
 * header. User actions such as open, options, cancel, pause and retry are passed to the
 * FilesOperationHandler.
 */
package net.dravevio.android.ui.storage.explorer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.ItemFileCardBinding
import com.solrivo.fex_android.databinding.ItemFileHeaderBinding
import com.solrivo.fex_android.databinding.ItemFileListBinding
import com.solrivo.fex_android.databinding.ItemFileListWrappedBinding
import com.solrivo.fex_android.databinding.ItemFileUploadsCountBinding

import net.dravevio.android.GlideApp
import net.dravevio.android.storage.getPreviewUrl
import net.dravevio.android.ui.base.DataBoundListAdapter
import net.dravevio.android.ui.view.ExpectableRIV
import net.dravevio.android.upload.UploadItem
import net.dravevio.android.utils.FileUtil
import net.dravevio.android.utils.HeaderItemDecoration
import net.dravevio.android.utils.TimeUtil
import net.dravevio.android.utils.setFilenameWithExtension

/**
 * Base adapter for sectioned file lists; subclasses supply only bindHeader, and every
 * SectionedHolder row is of one of three kinds: header, item or footer.
 */
abstract class HeaderFilesListAdapter<T>(context: Context,
                                         private val fileHandler: FilesOperationHandler,
                                         layoutType: LayoutType)
    : DataBoundListAdapter<SectionedHolder<T, StoragePresentationItem, String>, ViewDataBinding>(),
        HeaderItemDecoration.StickyHeaderBindableInterface<T> {

    /**
     * DEFAULT opens items on click; MULTISELECT toggles them in selectedFiles and shows checkboxes
     * in place of the settings button.
     */
    enum class Mode {
        DEFAULT,
        MULTISELECT;

    }

    /**
     * persValue is the string form used by fromValue; iconRes is the drawable tied to each value.
     */
    enum class LayoutType(val persValue: String, val iconRes: Int) {
        DEFAULT("list", R.drawable.ic_layout_type_cards),
        CARDS("cards", R.drawable.ic_layout_type_list);

        companion object {
            /**
             * Built once from all values, keyed by persValue, so each lookup is a single map read.
             */
            private val map = values().associateBy(LayoutType::persValue)
            /**
             * Returns null for any string that matches no persValue.
             */
            fun fromValue(type: String): LayoutType? = map[type]
        }
    }

    /**
     * The ints are the RecyclerView view types returned by getItemViewType and switched on in
     * createBinding.
     */
    private enum class HolderType(val value: Int) {
        HEADER(1),
        CARD(2),
        LIST(3),
        UPLOADS_COUNT(4),
        CARD_FOLDER(5)
    }

    /**
     * Payload objects passed through notifyItemChanged and DiffUtil; the binder strategies test
     * for them to redraw only part of a row.
     */
    private enum class UpdateMarker {
        UPDATE_PROGRESS_MARKER,
        UPDATE_NAME,
        UPDATE_PLAY_MARKER,
        UPDATE_STATE
    }

    /**
     * Inner so that implementations can read adapter state (mode, selectedFiles,
     * currentlyPlayingFileId, fileHandler); payloads is null for a full bind.
     */
    abstract inner class LayoutBinderStrategy<T : ViewDataBinding> {
        abstract fun bind(binding: T, item: StoragePresentationItem, payloads: List<Any>?)
    }

    /**
     * Binds ItemFileListBinding rows, used both for plain list rows and, through the wrapped
     * layout, for folder and upload cards.
     */
    inner class ListBinderStrategy : LayoutBinderStrategy<ItemFileListBinding>() {
        @SuppressLint("SetTextI18n")
        override fun bind(binding: ItemFileListBinding, item: StoragePresentationItem, payloads: List<Any>?) {
            // Listeners are set before the payload check, so even a partial rebind attaches them
            // to the current item.
            binding.listItemSettings.setOnClickListener { fileHandler.showFileOptions(listOf(item)) }
            // setOnClickListener makes the container clickable again; updateLoadingState, which
            // runs afterward in both the state branch and the full branch, then sets the final
            // clickable flag.
            initItemClick(binding.listItemContainer, binding.listItemMultiselectCheckbox, item)
            // Markers are checked in a fixed order: state or progress first, then name, then play
            // marker. A payload list holding several markers is handled only by the first matching
            // branch.
            if (payloads != null && payloads.contains(UpdateMarker.UPDATE_PROGRESS_MARKER) || payloads != null && payloads.contains(UpdateMarker.UPDATE_STATE)) {
                updateLoadingState(binding.listItemContainer, binding.listItemUploadingProgress, binding.listItemSize,
                        binding.listItemSettings, binding.listItemMultiselectCheckbox, binding.listItemCancelUpload,
                        binding.listItemRetryPause, item)
            } else if (payloads != null && payloads.contains(UpdateMarker.UPDATE_NAME)) {
                // A rename redraws only the title; icons, size and state stay as they are.
                setFilenameWithExtension(binding.listItemTitle, item.name, item.extension)
            } else if (payloads != null && payloads.contains(UpdateMarker.UPDATE_PLAY_MARKER)){
                // The play marker is visible only when a file is playing and its id equals this
                // row's id.
                val id = item.id
                val currentlyPlayingFileId = currentlyPlayingFileId
                binding.btnMediaPlay.visibility = if (currentlyPlayingFileId != null && id == currentlyPlayingFileId) View.VISIBLE else View.GONE
            } else {
                // Full bind. It runs first so that, for uploads, listItemSize gets the status
                // text; for files and folders the type branches below then overwrite that text
                // with the formatted size.
                updateLoadingState(binding.listItemContainer, binding.listItemUploadingProgress, binding.listItemSize,
                        binding.listItemSettings, binding.listItemMultiselectCheckbox, binding.listItemCancelUpload,
                        binding.listItemRetryPause, item)
                setFilenameWithExtension(binding.listItemTitle, item.name, item.extension)
                // Each item kind shows a different subset of the secondary views; the extension
                // TextView holds the update time for files and is hidden for the other kinds.
                if (item is FolderPresentationItemAdapter) {
                    binding.listItemExtension.visibility = View.GONE
                    binding.listItemSize.text = item.fileFormatedSize
                    binding.listItemShared.visibility = View.GONE
                } else if (item is FilePresentationItemAdapter) {
                    binding.listItemSize.text = item.fileFormatedSize
                    binding.listItemSize.visibility = View.VISIBLE
                    binding.listItemExtension.visibility = View.VISIBLE
                    // The shared badge shows for public files or files that have any share link.
                    binding.listItemShared.visibility = if (item.isPublic || item.storageItem.shareLink != null) View.VISIBLE else View.GONE
                    // For files, the listItemExtension view holds the formatted update time, not
                    // the extension.
                    binding.listItemExtension.text = TimeUtil.getFormattedDateStringFromMiliss(item.updatedTime)
                } else if (item is UploadPresentationItemAdapter) {
                    binding.listItemExtension.visibility = View.GONE
                    binding.listItemShared.visibility = View.GONE
                }
                // Checkbox image is taken from selectedFiles membership, so recycled rows show the
                // right state after a full rebind.
                updateSelectedState(binding.listItemMultiselectCheckbox, item)
                // The preview loader resets the image view before any asynchronous load, so a
                // recycled row never keeps the previous item's picture.
                loadFilePreviewImage(binding.listItemImage, item)
                val id = item.id
                val currentlyPlayingFileId = currentlyPlayingFileId
                binding.btnMediaPlay.visibility = if (currentlyPlayingFileId != null && id == currentlyPlayingFileId) View.VISIBLE else View.GONE
            }
        }


    }

    /**
     * Binds ItemFileCardBinding rows, which in CARDS layout are used only for file items; folders
     * and uploads use the wrapped list layout.
     */
    inner class GridBinderStrategy : LayoutBinderStrategy<ItemFileCardBinding>() {
        override fun bind(binding: ItemFileCardBinding, item: StoragePresentationItem, payloads: List<Any>?) {
            // Same marker order as the list strategy, but here click listeners are set only in the
            // full-bind branch.
            if (payloads != null && payloads.contains(UpdateMarker.UPDATE_PROGRESS_MARKER) || payloads != null && payloads.contains(UpdateMarker.UPDATE_STATE)) {
                // null is passed for the properties view, so card rows show no upload status text.
                updateLoadingState(binding.cardItemContainer, binding.cardItemUploadingProgress, null,
                        binding.cardItemSettings, binding.cardItemMultiselectCheckbox, binding.cardItemCancelUpload,
                        binding.cardItemRetry, item)
            } else if (payloads != null && payloads.contains(UpdateMarker.UPDATE_NAME)) {
                setFilenameWithExtension(binding.cardItemTitle, item.name, item.extension)
            } else if (payloads != null && payloads.contains(UpdateMarker.UPDATE_PLAY_MARKER)){
                val id = item.id
                val currentlyPlayingFileId = currentlyPlayingFileId
                binding.btnMediaPlay.visibility = if (currentlyPlayingFileId != null && id == currentlyPlayingFileId) View.VISIBLE else View.GONE
            } else {
                updateLoadingState(binding.cardItemContainer, binding.cardItemUploadingProgress, null,
                        binding.cardItemSettings, binding.cardItemMultiselectCheckbox, binding.cardItemCancelUpload,
                        binding.cardItemRetry, item)
                setFilenameWithExtension(binding.cardItemTitle, item.name, item.extension)
                // Size is set for every kind here; the type branches below only change the shared
                // badge and the extension label.
                binding.cardItemSize.text = item.fileFormatedSize

                if (item is FolderPresentationItemAdapter) {
                    binding.cardItemShared.visibility = View.GONE
                } else if (item is FilePresentationItemAdapter) {
                    binding.cardItemShared.visibility = if (item.isPublic || item.storageItem.shareLink != null) View.VISIBLE else View.GONE
                    // The card shows the extension with its first letter capitalized, for example
                    // "pdf" becomes "Pdf".
                    binding.cardItemExtension.text = item.extension.capitalize()
                } else if (item is UploadPresentationItemAdapter) {
                }
                updateSelectedState(binding.cardItemMultiselectCheckbox, item)
                // Shows the type icon at once and swaps to the preview bitmap only when it arrives
                // for this same item.
                gridLoadFilePreviewImage(binding.cardItemImage, binding.cardItemIcon, item)
                binding.cardItemSettings.setOnClickListener { fileHandler.showFileOptions(listOf(item)) }
                initItemClick(binding.cardItemContainer, binding.cardItemMultiselectCheckbox, item)
                val id = item.id
                val currentlyPlayingFileId = currentlyPlayingFileId
                binding.btnMediaPlay.visibility = if (currentlyPlayingFileId != null && id == currentlyPlayingFileId) View.VISIBLE else View.GONE
            }
        }

        /**
         * Uses ExpectableRIV.expectedImageContent as a token: each bind stores the URL it wants,
         * and a late bitmap is shown only if the token still matches.
         */
        private fun gridLoadFilePreviewImage(imageView: ExpectableRIV, iconView: ImageView, item: StoragePresentationItem) {
            val resId = FileUtil.getDefaultIcon(item)
            // The cache is shared with the list loader and keyed by resource id. A null result
            // from create is also stored, so the next lookup for that id tries create again.
            var drawable: VectorDrawableCompat? = drawableCacheMap[resId]
            if (drawable == null) {
                drawable = VectorDrawableCompat.create(imageView.resources, resId, null)
                drawableCacheMap[resId] = drawable
            }
            iconView.setImageDrawable(drawable)
            if (item is FilePresentationItemAdapter) {
                val url = item.file.previewUrl
                if (url != null) {
                    // The same preview URL and size value are used by the list loader, so both
                    // layouts request the same image and can share Glide's cache.
                    val processedUrl = getPreviewUrl(url, 200)
                    // When the view does not already expect this URL, or the preview is not
                    // supported, the default icon is shown and the image view hidden until the
                    // bitmap arrives. This keeps a recycled card from showing the previous file's
                    // bitmap in the meantime.
                    if (processedUrl != imageView.expectedImageContent || !item.isPreviewSupported()) {
                        iconView.visibility = View.VISIBLE
                        imageView.visibility = View.INVISIBLE
                        imageView.expectedImageContent = processedUrl
                    }
                    if (item.isPreviewSupported()) {
                        // asBitmap into a SimpleTarget hands over the decoded bitmap, so the code
                        // decides itself when to show it and when to hide the icon.
                        GlideApp.with(imageView)
                                .asBitmap()
                                .load(processedUrl)
                                .placeholder(R.drawable.ic_progress_spinner_rotating)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .fitCenter()
                                .into(object : SimpleTarget<Bitmap>() {
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        // The view may have been rebound to another item while
                                        // loading; a mismatched token drops this bitmap. Example:
                                        // card bound to URL A, recycled to URL B, A finishes first
                                        // and is ignored.
                                        if (imageView.expectedImageContent != processedUrl) return
                                        iconView.visibility = View.INVISIBLE
                                        imageView.visibility = View.VISIBLE
                                        imageView.setImageBitmap(resource)
                                    }
                                })
                    }
                } else {
                    // No preview URL: the icon is shown, and the token is set to the drawable's
                    // string so any pending bitmap for an earlier URL fails the check in
                    // onResourceReady.
                    iconView.visibility = View.VISIBLE
                    imageView.visibility = View.INVISIBLE
                    imageView.expectedImageContent = drawable.toString()
                }
            } else if (item is FolderPresentationItemAdapter || item is UploadPresentationItemAdapter) {
                // Folders and uploads show only the type icon.
                iconView.visibility = View.VISIBLE
                imageView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Called after any selection change from clicks, select, selectAll or unselectAll; it is never
     * called by the mode setter.
     */
    var selectedChangeAction: (() -> Unit)? = null

    /**
     * Holds item objects; membership checks use contains and remove, and so depend on the items'
     * equals.
     */
    val selectedFiles: MutableList<StoragePresentationItem> = ArrayList()

    /**
     * One instance of each strategy serves every row; they keep no per-row state, as all row data
     * comes in as arguments.
     */
    val gridBidingStrategy: GridBinderStrategy = GridBinderStrategy()
    val listBindingStrategy: ListBinderStrategy = ListBinderStrategy()

    /**
     * The setter only stores the value and makes no notify call here.
     */
    var layoutType: LayoutType = layoutType
        set(value) {
            field = value
        }
    /**
     * Switching mode empties the selection and rebinds every row, since checkbox and settings
     * visibility in updateLoadingState depend on mode.
     */
    var mode: Mode = Mode.DEFAULT
        set(value) {
            field = value
            selectedFiles.clear()
            notifyDataSetChanged()
        }

    /**
     * Both checkbox drawables are created once from the constructor context and reused by every
     * row.
     */
    private var iconNotChecked: Drawable? = VectorDrawableCompat.create(context.resources, R.drawable.ic_checkbox_clean_dark, null)
    private var iconChecked: Drawable? = VectorDrawableCompat.create(context.resources, R.drawable.ic_checkbox_checked, null)
    /**
     * Vector drawables keyed by default-icon resource id, filled lazily by both preview loaders.
     */
    val drawableCacheMap: MutableMap<Int, VectorDrawableCompat?> = LinkedHashMap()

    // Refreshes the play marker on the previously and the newly playing file
    var currentlyPlayingFileId: Long? = null
        set(value) {
            // The old id is looked up before field is reassigned, so the row that lost the marker
            // gets an UPDATE_PLAY_MARKER payload and hides its button.
            val it = items?.iterator()
            var currentlyPositionForUpdated = -1
            if (it != null) {
                var position = 0
                while (it.hasNext()){
                    val item = it.next()
                    if (item is SectionedItem<*> && (item.value as StoragePresentationItem).id == field){
                        currentlyPositionForUpdated = position
                        break
                    }
                    position++
                }
            }
            // Only the first row with a matching id is notified; headers and footers are skipped
            // by the SectionedItem check.
            if (currentlyPositionForUpdated != -1){
                notifyItemChanged(currentlyPositionForUpdated, UpdateMarker.UPDATE_PLAY_MARKER)
            }
            // After assignment the same scan runs for the new id. Example: playing id changes from
            // 7 to 9, so the row of 7 and then the row of 9 are notified; with null only the old
            // row is notified.
            field = value
            if (field != null) {
                val it = items?.iterator()
                var currentlyPositionForUpdate = -1
                if (it != null) {
                    var position = 0
                    while (it.hasNext()){
                        val item = it.next()
                        if (item is SectionedItem<*> && (item.value as StoragePresentationItem).id == field){
                            currentlyPositionForUpdate = position
                            break
                        }
                        position++
                    }
                }
                if (currentlyPositionForUpdate != -1){
                    notifyItemChanged(currentlyPositionForUpdate, UpdateMarker.UPDATE_PLAY_MARKER)
                }
            }
        }

    /**
     * Called for header rows in the list and for the sticky header drawn by HeaderItemDecoration.
     */
    abstract fun bindHeader(binding: ItemFileHeaderBinding, item: T)

    /**
     * Compares the number of non-upload items (0 when there are no items) with the selection size.
     * Example: 5 files and folders plus 2 uploads with 5 selected gives true.
     */
    fun isAllSelected(): Boolean = getAllItems()?.filter { it !is UploadPresentationItemAdapter }?.size ?: 0 == selectedFiles.size

    /**
     * Header and footer rows are skipped, so the result lists only items in display order.
     */
    fun getAllItems(): List<StoragePresentationItem>? = items?.filterIsInstance<SectionedItem<*>>()?.map { it.value as StoragePresentationItem }

    /**
     * Throws when items is null or the position gives a null row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items?.get(position) ?: throw IllegalArgumentException("Unsupported view type")
        return when (item) {
            is SectionedHeader<*> -> {
                HolderType.HEADER.value
            }
            is SectionedItem<*> -> {
                // The layout is read at each call, so a changed layoutType takes effect for rows
                // as they are next bound.
                when (layoutType) {
                    LayoutType.DEFAULT -> HolderType.LIST.value
                    // In CARDS mode, folders and uploads both map to CARD_FOLDER, the wrapped list
                    // layout; only files get the CARD layout.
                    LayoutType.CARDS -> {
                        val downcast = item.value as StoragePresentationItem
                        if (downcast is FolderPresentationItemAdapter) {
                            HolderType.CARD_FOLDER.value
                        } else if (downcast is UploadPresentationItemAdapter){
                            HolderType.CARD_FOLDER.value
                        } else {
                            HolderType.CARD.value
                        }
                    }
                }
            }
            is SectionedFooter<*> -> {
                HolderType.UPLOADS_COUNT.value
            }
        }
    }

    /**
     * Walks back from the row until it finds a header. Example: headers at 0 and 5 and item 7
     * check 7, 6 and 5, returning 5; with no header at or before the row it returns -1.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var itemPosition = itemPosition
        var headerPosition = -1
        while (itemPosition >= 0) {
            if (isHeader(itemPosition)) {
                headerPosition = itemPosition
                break
            }
            itemPosition -= 1
        }
        return headerPosition
    }

    /**
     * Inflates the same header layout used for header rows, so bindHeader can fill both.
     */
    override fun getHeaderLayout(parent: RecyclerView, headerPosition: Int): ViewDataBinding {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_file_header,
                parent, false)
    }

    /**
     * The local value holds the header content of that row, not a position; nothing is bound when
     * the row has no header.
     */
    override fun bindHeaderData(header: ViewDataBinding, headerPosition: Int) {
        val headerPosition = items?.get(headerPosition)?.header
        if (headerPosition != null){
            bindHeader(header as ItemFileHeaderBinding, headerPosition)
        }
    }

    /**
     * A row counts as a header when its holder carries non-null header content.
     */
    override fun isHeader(itemPosition: Int): Boolean{
        return items?.get(itemPosition)?.header != null
    }

    override fun getHeaderContent(itemPosition: Int): T? = items?.get(itemPosition)?.header

    /**
     * A row counts as the uploads-count footer when its holder carries a non-null footer.
     */
    fun isUploadsCount(itemPosition: Int): Boolean{
        return items?.get(itemPosition)?.footer != null
    }

    /**
     * True for header and uploads-count rows.
     */
    fun isFullWidth(itemPosition: Int): Boolean = isHeader(itemPosition) || isUploadsCount(itemPosition)

    /**
     * Maps each HolderType value to its layout; CARD_FOLDER inflates item_file_list_wrapped, which
     * nests a list item binding.
     */
    override fun createBinding(parent: ViewGroup,
                               viewType: Int): ViewDataBinding {
        return when (viewType) {
            HolderType.UPLOADS_COUNT.value -> DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_file_uploads_count,
                    parent, false)
            HolderType.HEADER.value -> DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_file_header,
                    parent, false)
            HolderType.LIST.value -> DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_file_list,
                    parent, false)
            HolderType.CARD_FOLDER.value -> DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_file_list_wrapped,
                    parent, false)
            HolderType.CARD.value -> DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_file_card,
                    parent, false)
            else -> throw IllegalArgumentException("Unsupported view type")
        }
    }

    /**
     * Full bind: passing null payloads makes the strategies take their full-bind branch.
     */
    override fun bind(binding: ViewDataBinding, item: SectionedHolder<T, StoragePresentationItem, String>, position: Int) {
        bind(binding, item, position, null)
    }

    /**
     * Dispatches on the holder kind, then on the binding's class, so the strategy matches what
     * createBinding inflated for that view type.
     */
    override fun bind(binding: ViewDataBinding,
                      item: SectionedHolder<T, StoragePresentationItem, String>,
                      position: Int, payloads: List<Any>?) {
        if (item is SectionedHeader<*>) {
            bindHeader(binding as ItemFileHeaderBinding, item.value as T)
        } else if (item is SectionedItem<*>){
            if (binding is ItemFileCardBinding) {
                gridBidingStrategy.bind(binding, item.value as StoragePresentationItem, payloads)
            } else if (binding is ItemFileListBinding){
                listBindingStrategy.bind(binding, item.value as StoragePresentationItem, payloads)
            } else if (binding is ItemFileListWrappedBinding) {
                // The wrapped layout is bound through its nested list binding, so folder and
                // upload cards behave exactly like list rows.
                listBindingStrategy.bind(binding.itemFileWrapped, item.value as StoragePresentationItem, payloads)
            }
        } else if (item is SectionedFooter<*>){
            // The footer value is the count already formatted as a string.
            bindUploadsCount(binding as ItemFileUploadsCountBinding, item.value as String)
        }
    }

    private fun bindUploadsCount(binding: ItemFileUploadsCountBinding, count: String) {
        binding.itemFileUploadsCountText.text = count
        // Capitalizes whatever title text the layout already holds; running it again on a rebind
        // leaves it the same.
        binding.itemFileUploadsCountTitle.text = binding.itemFileUploadsCountTitle.text.toString().capitalize()
        binding.root.setOnClickListener { fileHandler.openCurrentUploads() }
    }

    /**
     * List-row preview loader: clears any Glide request on the view and shows the type icon before
     * starting a new load.
     */
    private fun loadFilePreviewImage(imageView: ExpectableRIV, item: StoragePresentationItem) {
        val resId = FileUtil.getDefaultIcon(item)
        var drawable: VectorDrawableCompat? = drawableCacheMap[resId]
        if (drawable == null) {
            drawable = VectorDrawableCompat.create(imageView.resources, resId, null)
            drawableCacheMap[resId] = drawable
        }
        // The token is set to the drawable string first, so a row with no preview keeps a value
        // unlike any URL.
        imageView.expectedImageContent = drawable.toString()
        // Clearing cancels the Glide request left on this recycled view from an earlier bind, so
        // that image cannot land after the icon is set.
        GlideApp.with(imageView).clear(imageView)
        imageView.setImageDrawable(drawable)
        if (item is FilePresentationItemAdapter) {
            val previewUrl = item.file.previewUrl
            if (previewUrl != null) {
                val url = getPreviewUrl(previewUrl, 200)
                // The token is set to the URL even when previews are not supported; in that case
                // no load starts and the icon stays.
                imageView.expectedImageContent = url
                GlideApp
                        .with(imageView)
                        .apply {
                            // On a load error Glide shows the type icon as the fallback.
                            if (item.isPreviewSupported()) {
                                this.load(url)
                                        .placeholder(R.drawable.ic_progress_spinner_rotating)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .error(drawable)
                                        .fitCenter()
                                        .into(imageView)
                            }
                        }
            }
        }
    }

    /**
     * Sets only the drawable; checkbox visibility is decided by updateLoadingState.
     */
    private fun updateSelectedState(listItemMultiselectCheckbox: ImageView, item: StoragePresentationItem) {
        val selectedPicture = if (selectedFiles.contains(item)) iconChecked else iconNotChecked
        listItemMultiselectCheckbox.setImageDrawable(selectedPicture)
    }

    /**
     * Sets the upload controls and the settings and checkbox views from the item kind and the
     * current mode; listItemProperties may be null when the layout shows no status text.
     */
    private fun updateLoadingState(listItemContainer: View,
                                   listItemLoadingIndicator: ProgressBar,
                                   listItemProperties: TextView?,
                                   listItemSettings: ImageView,
                                   listItemMultiselectCheckbox: ImageView,
                                   listItemCancelUpload: ImageView,
                                   listItemRetryPauseUpload: ImageView,
                                   item: StoragePresentationItem) {
        // Rows in loading state are not clickable and hide both settings and checkbox. Otherwise
        // settings show only in DEFAULT mode and the checkbox only in MULTISELECT.
        fun updateViewsVisibilityForLoading(isLoadingState: Boolean) {
            listItemContainer.isClickable = !isLoadingState
            var settingVisibility = View.GONE
            if (!isLoadingState && mode == Mode.DEFAULT && item !is UploadPresentationItemAdapter) {
                settingVisibility = View.VISIBLE
            }
            listItemSettings.visibility = settingVisibility
            listItemMultiselectCheckbox.visibility = if (mode == Mode.MULTISELECT && !isLoadingState) View.VISIBLE else View.GONE
        }
        // Every UploadPresentationItemAdapter counts as loading, whatever its status.
        if (item is UploadPresentationItemAdapter) {
            updateViewsVisibilityForLoading(true)
            listItemCancelUpload.visibility = View.VISIBLE
            listItemCancelUpload.setOnClickListener { fileHandler.cancelUploading(item) }
            // Status text per state; LOADING shows R.string.uploaded_percentage formatted with
            // loadingPercentage, followed by a literal "%". Any other status gives an empty
            // string.
            listItemProperties?.text = when (item.status) {
                UploadItem.LoadingStatus.PENDING -> listItemContainer.resources.getString(R.string.upload_pending)
                UploadItem.LoadingStatus.PREPARING -> listItemContainer.resources.getString(R.string.upload_preperring)
                UploadItem.LoadingStatus.LOADING -> listItemContainer.resources.getString(R.string.uploaded_percentage, item.loadingPercentage)+"%"
                UploadItem.LoadingStatus.PAUSED -> listItemContainer.resources.getString(R.string.upload_paused)
                UploadItem.LoadingStatus.UNCOMPLETED -> listItemContainer.resources.getString(R.string.upload_uncompleted)
                else -> ""
            }
            // The button is always shown for uploads, but its icon and action are set only for the
            // listed statuses; other statuses keep those from the last bind.
            listItemRetryPauseUpload.visibility = View.VISIBLE
            // Active statuses (pending, preparing, loading) offer pause; paused or uncompleted
            // ones offer retry.
            when (item.status) {
                UploadItem.LoadingStatus.PENDING,
                UploadItem.LoadingStatus.PREPARING,
                UploadItem.LoadingStatus.LOADING -> {
                    listItemRetryPauseUpload .setImageResource(R.drawable.ic_pause_dark)
                    listItemRetryPauseUpload .setOnClickListener { fileHandler.pauseUploading(item) }
                }

                UploadItem.LoadingStatus.PAUSED,
                UploadItem.LoadingStatus.UNCOMPLETED -> {
                    listItemRetryPauseUpload .setImageResource(R.drawable.ic_retry_dark)
                    listItemRetryPauseUpload .setOnClickListener { fileHandler.retryUpload(item) }
                }
                else -> {}
            }
            listItemLoadingIndicator.visibility = View.VISIBLE
            // PENDING shows an indeterminate bar; every other status shows determinate progress
            // from loadingPercentage.
            listItemLoadingIndicator.isIndeterminate = item.status == UploadItem.LoadingStatus.PENDING
            listItemLoadingIndicator.progress = item.loadingPercentage.toInt()
        } else {
            // Non-upload rows hide all upload controls, which a recycled view may still show from
            // an upload row.
            listItemLoadingIndicator.visibility = View.GONE
            listItemCancelUpload.visibility = View.GONE
            listItemRetryPauseUpload.visibility = View.GONE
            updateViewsVisibilityForLoading(false)
        }
    }

    /**
     * Mode is read when the click happens, not when the row is bound, so a mode switch takes
     * effect even on rows not yet rebound.
     */
    private fun initItemClick(itemView: View, selectCheckBoxImageView: ImageView, item: StoragePresentationItem) {
        itemView.setOnClickListener {
            // Upload rows do nothing on click in either mode.
            when (mode) {
                Mode.DEFAULT -> {
                    if (item !is UploadPresentationItemAdapter) {
                        fileHandler.openFileRequest(item)
                    }
                }
                Mode.MULTISELECT -> {
                    // The checkbox image is changed right away instead of through a rebind, then
                    // listeners are told the selection changed.
                    if (item is FilePresentationItemAdapter || item is FolderPresentationItemAdapter) {
                        if (selectedFiles.contains(item)) {
                            selectCheckBoxImageView.setImageDrawable(iconNotChecked)
                            selectedFiles.remove(item)
                        } else {
                            selectCheckBoxImageView.setImageDrawable(iconChecked)
                            selectedFiles.add(item)
                        }
                        selectedChangeAction?.let { it() }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the selection from scratch, so nothing is added twice; upload items are never
     * selected. With null items nothing is notified and the callback does not fire.
     */
    fun selectAll() {
        selectedFiles.clear()
        items?.let {
            val toAdd = getAllItems()?.filter { it !is UploadPresentationItemAdapter } ?: listOf()
            selectedFiles.addAll(toAdd)
            notifyDataSetChanged()
            selectedChangeAction?.let { it() }
        }
    }

    /**
     * Unlike selectAll, it always notifies and fires the callback, even when there are no items.
     */
    fun unselectAll() {
        selectedFiles.clear()
        notifyDataSetChanged()
        selectedChangeAction?.let { it() }
    }

    /**
     * Adds the item only when the position is in range and holds a file or folder; only that row
     * is rebound.
     */
    fun select(position: Int){
        if ((items?.size ?: 0) > position && isSelecteblePosition(position)) {
            selectedFiles.add(items!![position].item!!)
            notifyItemChanged(position)
            selectedChangeAction?.let { it() }
        }
    }

    /**
     * Matches by id and returns the first matching row, counting header and footer rows; returns
     * -1 when no item has that id.
     */
    fun getItemPosition(item: StoragePresentationItem): Int {
        val it = items?.iterator() ?: return 0
        var currentPosition = 0
        while (it.hasNext()) {
            val itItem = it.next().item
            if (itItem != null && itItem.id == item.id) {
                return currentPosition
            }
            currentPosition++
        }
        return -1
    }

    /**
     * Headers and footers have no item and so are not selectable, and neither are uploads.
     */
    fun isSelecteblePosition(position: Int): Boolean {
        val item = items?.get(position)?.item
        return item is FilePresentationItemAdapter || item is FolderPresentationItemAdapter
    }

    /**
     * Produces a payload only for item pairs: an upload whose status or percentage changed gets
     * UPDATE_PROGRESS_MARKER; any other full-name change gets UPDATE_NAME. Null makes the row
     * fully rebind.
     */
    override fun getChangePayload(oldItem: SectionedHolder<T, StoragePresentationItem, String>, newItem: SectionedHolder<T, StoragePresentationItem, String>): Any? {
        if (oldItem is SectionedItem<*> && newItem is SectionedItem<*>) {
            val oldData = oldItem.value as StoragePresentationItem
            val newData = newItem.value as StoragePresentationItem
            // Example: the same upload going from 40 to 55 percent returns UPDATE_PROGRESS_MARKER,
            // so the strategies rerun only updateLoadingState.
            if (oldData is UploadPresentationItemAdapter && newData is UploadPresentationItemAdapter) {
                if (oldData.status != newData.status) {
                    return UpdateMarker.UPDATE_PROGRESS_MARKER
                } else if (oldData.loadingPercentage != newData.loadingPercentage){
                    return UpdateMarker.UPDATE_PROGRESS_MARKER
                }
            }
            // Also reached for uploads whose status and percentage are equal, so a renamed upload
            // gets UPDATE_NAME.
            if (oldData.fullName != newData.fullName) {
                return UpdateMarker.UPDATE_NAME
            }
        }
        return null
    }

    /**
     * Rows of different kinds are never the same; items and headers compare their values with
     * equals, and footers compare their footer content.
     */
    override fun areItemsTheSame(oldItem: SectionedHolder<T, StoragePresentationItem, String>, newItem: SectionedHolder<T, StoragePresentationItem, String>): Boolean {
        if (oldItem is SectionedItem<*> && newItem is SectionedItem<*>) {
            return oldItem.value == newItem.value
        } else if (oldItem is SectionedHeader<*> && newItem is SectionedHeader<*>) {
            return oldItem.value == newItem.value
        } else if (oldItem is SectionedFooter<*> && newItem is SectionedFooter<*>){
            return oldItem.footer == newItem.footer
        } else {
            return false
        }
    }

    /**
     * Only the listed fields count, so a change in any other field, such as size or update time,
     * leaves contents equal and the row is not rebound.
     */
    override fun areContentsTheSame(oldItem: SectionedHolder<T, StoragePresentationItem, String>, newItem: SectionedHolder<T, StoragePresentationItem, String>): Boolean {
        if (oldItem is SectionedItem<*> && newItem is SectionedItem<*>) {
            val oldData = oldItem.value as StoragePresentationItem
            val newData = newItem.value as StoragePresentationItem
            // Uploads compare id, percentage and status; the name does not count for them here.
            if (oldData is UploadPresentationItemAdapter && newData is UploadPresentationItemAdapter) {
                return oldData.id == newData.id &&
                        oldData.loadingPercentage == newData.loadingPercentage &&
                        oldData.status == newData.status
            } else {
                // Files, folders and mixed pairs compare name, type, id, share link and public
                // flag.
                return oldData.fullName == newData.fullName &&
                        oldData.fileType == newData.fileType &&
                        oldData.id == newData.id &&
                        oldData.storageItem.shareLink == newData.storageItem.shareLink &&
                        oldData.isPublic == newData.isPublic
            }
        } else if (oldItem is SectionedHeader<*> && newItem is SectionedHeader<*>) {
            return oldItem.value == newItem.value
        } else if (oldItem is SectionedFooter<*> && newItem is SectionedFooter<*>){
            return oldItem.footer == newItem.footer
        } else {
            return false
        }
    }
}
