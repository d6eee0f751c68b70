/*
 * Keeps one folder's listing for the UI, merging the folder's files loaded from FexStorage with
 * this folder's in-progress uploads from the shared Uploader. allFilesLiveData holds the loaded
 * items; it is zipped with the filtered upload list, then filtered by fileCategory, sorted by
 * sortingMode and split into header, item and footer rows for a sectioned list. Storage operations
 * run on Dispatchers.Default and report progress through one-shot Resource events. Every change to
 * the item list goes through updateCurrentList on the main thread, which drops duplicate ids.
 * folderPath must be set, through getViewModelForFolder, before loading or observing uploads.
 */
package net.dravevio.android.ui.storage.explorer

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solrivo.fex_android.R
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.dravevio.android.common.Resource
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorage
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.storage.FexStorageItem.Path
import net.dravevio.android.storage.FolderNotFoundException
import net.dravevio.android.tracking.ItemsCount
import net.dravevio.android.upload.UploadItem
import net.dravevio.android.upload.UploadResult
import net.dravevio.android.upload.Uploader
import net.dravevio.android.upload.Uploader.UploaderObserver
import net.dravevio.android.utils.FileUtil
import net.dravevio.android.utils.SingleLiveEvent
import net.dravevio.android.utils.updateValue
import net.dravevio.android.utils.zipWith
import timber.log.Timber

class FolderExplorerViewModel @Inject constructor() : ViewModel(), CoroutineScope,
    UploaderObserver {

    companion object {

        /**
         * Most upload rows shown in the uploading section before the rest are folded into a
         * footer.
         */
        const val MAX_VISIBLE_UPLOADS = 4

        fun getViewModelForFolder(
            folderPath: Path,
            viewModelFactory: ViewModelProvider.Factory,
            activity: FragmentActivity
        ): FolderExplorerViewModel {
            // Keyed by folder id, so each folder gets its own instance inside the activity's
            // ViewModel store, and returning to a folder reuses it.
            val vm = ViewModelProviders.of(activity, viewModelFactory)
                .get(folderPath.id.toString(), FolderExplorerViewModel::class.java)
            // Set on every call because folderPath is lateinit and is read by uploadingLiveData,
            // loadFolderContent and the upload callbacks.
            vm.folderPath = folderPath
            // Paired with unregisterObserver in onCleared.
            Uploader.INSTANCE.registerObserver(vm)
            return vm
        }
    }

    /**
     * Presentation form of the loaded folder; stays null until loadFolderContent succeeds.
     */
    var currentFolderPresentationItem: StoragePresentationItem? = null

    private lateinit var folderPath: Path

    private val uploader = Uploader.INSTANCE
    private val storage = FexStorage.INSTANCE

    /**
     * Changing the mode posts it for the UI and calls updateValue on allFilesLiveData, which feeds
     * currentFilesSectionedLiveData through allItemsLivedata.
     */
    var sortingMode: SortingMode = SortingMode.NAME_ASCENDING
        set(value) {
            field = value
            sortingChangeLiveData.postValue(value)
            allFilesLiveData.updateValue()
        }
    val sortingChangeLiveData = MutableLiveData<SortingMode>()

    /**
     * Same pattern as sortingMode: calls updateValue on the source list, then posts the new
     * category.
     */
    var fileCategory: FileUtil.FileCategory = FileUtil.FileCategory.ALL_FILES
        set(value) {
            field = value
            allFilesLiveData.updateValue()
            fileCategoryLiveData.postValue(value)
        }
    val fileCategoryLiveData = MutableLiveData<FileUtil.FileCategory>()

    /**
     * No Job is attached, so launch runs on the default pool; list changes switch to Main inside
     * addItems, removeItems and updateCurrentList.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    val loadingFolderEvent = SingleLiveEvent<Resource<FexFolder>>()
    val newFolderCreatedEvent = SingleLiveEvent<Resource<StoragePresentationItem>>()
    val renameFileEvent = SingleLiveEvent<Resource<ItemsCount>>()
    val deleteFileEvent = SingleLiveEvent<Resource<ItemsCount>>()
    val scrollToTopEvent = SingleLiveEvent<Resource<Void>>()
    val copyFilesEvent = SingleLiveEvent<Resource<ItemsCount>>()
    val moveFilesEvent = SingleLiveEvent<Resource<ItemsCount>>()
    val openFileByLinkEvent = SingleLiveEvent<Resource<String>>()

    /**
     * Set by loadFolderContent; createFolder, uploadFiles and onUploadItemsSheduled do nothing
     * with it while it is null.
     */
    private var currentFolder: FexFolder? = null

    /**
     * Rebuilt by addItems and removeItems from the file types of the current items; ALL_FILES is
     * always included.
     */
    var availableFileCategories: List<FileUtil.FileCategory> = FileUtil.FileCategory.values().toList()

    val allFilesLiveData = MutableLiveData<List<StoragePresentationItem>>()
    /**
     * Keeps only uploads aimed at this folder, wrapped as presentation items, so the section shows
     * just this folder's uploads.
     */
    val uploadingLiveData = Transformations.map(uploader.uploadItemsLiveData) { list ->
        list.filter { it.targetFolderId == folderPath.id }.map{ StoragePresentationItem.create(it) }
    }

    val allItemsLivedata = zipWith(allFilesLiveData, uploadingLiveData)

    /**
     * Builds the rows for the list: merged items are filtered, sorted once, then grouped so each
     * section keeps the sorted order.
     */
    val currentFilesSectionedLiveData =
        Transformations.map(allItemsLivedata) { (files, uploadItems) ->

            val allItems = ArrayList<StoragePresentationItem>().apply {
                if (files != null) addAll(files)
                if (uploadItems != null) addAll(uploadItems)
            }.filter {
                filterByItem(it)
            }

            // When a category filter leaves nothing, it falls back to ALL_FILES; the setter then
            // calls updateValue on the source list.
            if (allItems.isEmpty() && fileCategory != FileUtil.FileCategory.ALL_FILES) {
                fileCategory = FileUtil.FileCategory.ALL_FILES
            }

            // The section is chosen in this order: a folder is FOLDER even if it is an upload
            // adapter, an upload adapter is UPLOADING, anything else is FILE. Sections are ordered
            // by FileListSection ordinal.
            allItems.sortedWith(sortingComparator).groupBy {
                when {
                    it.isFolder -> FileListSection.FOLDER
                    it is UploadPresentationItemAdapter -> FileListSection.UPLOADING
                    else -> FileListSection.FILE
                }
            }.toSortedMap(compareBy<FileListSection> { it.ordinal })
                .flatMap { (section, itemsInSection) ->

                    return@flatMap ArrayList<SectionedHolder<Int, StoragePresentationItem, String>>()
                        .apply {

                            // Each section starts with a header carrying the section's name
                            // resource.
                            add(SectionedHolder.header(section.nameRes))

                            // Uploads are ordered by createdTime here, ignoring sortingMode. With
                            // 6 uploads the section gets a header, the 4 oldest rows and a footer
                            // holding "6"; with 3 uploads it gets a header and 3 rows and no
                            // footer.
                            if (section == FileListSection.UPLOADING) {
                                val totalUploadsSize = itemsInSection.size

                                itemsInSection.sortedBy { it.createdTime }.also {
                                    if (totalUploadsSize > MAX_VISIBLE_UPLOADS) {
                                        addAll(it.subList(0, MAX_VISIBLE_UPLOADS)
                                            .map<StoragePresentationItem, SectionedHolder<Int, StoragePresentationItem, String>> { item ->
                                                SectionedHolder.item(item)
                                            })
                                        add(SectionedHolder.footer(totalUploadsSize.toString()))
                                    } else {
                                        addAll(it.map<StoragePresentationItem, SectionedHolder<Int, StoragePresentationItem, String>> { item ->
                                            SectionedHolder.item(item)
                                        })
                                    }
                                }
                            } else {
                                addAll(itemsInSection.map<StoragePresentationItem, SectionedHolder<Int, StoragePresentationItem, String>> { item ->
                                    SectionedHolder.item(item)
                                })
                            }
                        }
                }
        }

    /**
     * Rebuilt on each read from the current sortingMode; modes other than name break ties on name.
     */
    val sortingComparator: Comparator<StoragePresentationItem>
        get() = when (sortingMode) {
            SortingMode.NAME_ASCENDING -> compareBy<StoragePresentationItem> { it.name }
            SortingMode.NAME_DESCENDING -> compareByDescending<StoragePresentationItem> { it.name }
            SortingMode.DATE_CREATED_ASCENDING -> compareByDescending<StoragePresentationItem> { it.createdTime }
                .thenBy { it.name }
            SortingMode.DATE_CREATED_DESCENDING -> compareBy<StoragePresentationItem> { it.createdTime }
                .thenBy { it.name }
            SortingMode.SIZE_ASCENDING -> compareBy<StoragePresentationItem> { it.size }
                .thenBy { it.name }
            SortingMode.SIZE_DESCENDING -> compareByDescending<StoragePresentationItem> { it.size }
                .thenBy { it.name }
        }

    fun setNewSortingMode(sorting: SortingMode) {
        sortingMode = sorting
    }

    /**
     * DOC covers both DOC and PDF types and IMAGES covers IMAGE and GIF; MUSIC and VIDEOS match a
     * single type.
     */
    private fun filterByItem(item: StoragePresentationItem) = when(fileCategory) {
        FileUtil.FileCategory.ALL_FILES -> true
        FileUtil.FileCategory.DOC -> item.fileType == FileUtil.FileType.DOC || item.fileType == FileUtil.FileType.PDF
        FileUtil.FileCategory.IMAGES -> item.fileType == FileUtil.FileType.IMAGE || item.fileType == FileUtil.FileType.GIF
        FileUtil.FileCategory.MUSIC -> item.fileType == FileUtil.FileType.AUDIO
        FileUtil.FileCategory.VIDEOS -> item.fileType == FileUtil.FileType.VIDEO
    }

    /**
     * Pass sendEvent = false to refresh without posting a loading state. Success or failure is
     * still posted.
     */
    fun loadFolderContent(sendEvent: Boolean = true) {
        Timber.i("loadFolderContent ${folderPath.id}")
        if (sendEvent) {
            loadingFolderEvent.postValue(Resource.loading())
        }
        launch {
            try {
                val result = storage.loadFolderByPath(folderPath)

                currentFolder = result.snapshotFolder
                currentFolderPresentationItem =
                    StoragePresentationItem.create(result.snapshotFolder)

                // Files come before folders here, but the sectioned view regroups them, so this
                // order only matters for duplicate-id resolution.
                val responseItems = result.files + result.folders

                // force = true replaces the whole list rather than appending, so stale items from
                // an earlier load are dropped.
                addItems(responseItems, true)

                loadingFolderEvent.postValue(Resource.success(currentFolder))
                Timber.i("loadFolderContent success: ${folderPath.id}")
            } catch (e: Throwable) {
                loadingFolderEvent.postValue(Resource.error(e))
                Timber.e(e, "loadFolderContent error: ${folderPath.id}")
            }
        }
    }

    fun createFolder(folderName: String) {
        Timber.i("createFolder: $folderName")
        newFolderCreatedEvent.postValue(Resource.loading())
        launch {
            try {
                // Storage is only called once the parent folder has been loaded; with a null
                // currentFolder nothing is created and no success event is posted.
                val newFolder = currentFolder?.let { storage.createFolder(it, folderName) }
                if (newFolder != null) {

                    // Appends the new folder locally instead of reloading the whole folder.
                    addItems(listOf(newFolder))

                    newFolderCreatedEvent.postValue(
                        Resource.success(
                            StoragePresentationItem.create(
                                newFolder
                            )
                        )
                    )
                }
                Timber.i("createFolder success: $folderName")
            } catch (e: Throwable) {
                Timber.e(e, "createFolder error: $folderName")
                newFolderCreatedEvent.postValue(Resource.error(e))
            }
        }
    }

    /**
     * Without force, the new items are appended to a copy of the current list. Because
     * updateCurrentList keeps the first item for each id, an incoming item whose id is already
     * listed is dropped. Example: current ids [1, 2] plus incoming [2, 3] gives [1, 2, 3], with
     * the old item 2 kept.
     */
    private suspend fun addItems(items: List<FexStorageItem>, force: Boolean = false) = withContext(Dispatchers.Main) {
        val categories = mutableSetOf(FileUtil.FileCategory.ALL_FILES)
        val allItems =
            (if (force) mutableListOf<StoragePresentationItem>() else getCurrentList()).also {
                val presentationItems = items.map { StoragePresentationItem.create(it) }
                it.addAll(presentationItems)
                it.forEach {
                    categories += it.fileType.getCategory()
                }
            }
        availableFileCategories = categories.toList()
        updateCurrentList(allItems)
    }

    /**
     * The old entry with the same id is removed and the new one is appended at the end; sorting in
     * the derived list sets the final position.
     */
    fun replaceItem(item: StoragePresentationItem) {
        launch {
            getCurrentList().filter { it.id != item.id }.also { list ->
                list.toMutableList().also {
                    it += item
                    updateCurrentList(it)
                }
            }
        }
    }

    /**
     * removeAll matches by StoragePresentationItem equality, not by id. Categories are recomputed
     * so a filter whose last item is gone drops out.
     */
    private suspend fun removeItems(items: List<StoragePresentationItem>) = withContext(Dispatchers.Main) {
        val allItems = getCurrentList().also {
            it.removeAll(items)
        }
        val categories = mutableSetOf(FileUtil.FileCategory.ALL_FILES)
        allItems.forEach {
            categories += it.fileType.getCategory()
        }
        availableFileCategories = categories.toList()

        updateCurrentList(allItems)
    }

    fun delete(items: List<StoragePresentationItem>) {
        Timber.i("delete: ${items.size}")
        val allItems = items.map { it.storageItem }
        // An empty selection returns before any event is posted.
        if (allItems.isEmpty()) return

        deleteFileEvent.postValue(Resource.loading())
        launch {
            try {
                // The local list is only trimmed after the storage delete returns; on failure the
                // items stay listed.
                storage.deleteItems(allItems)
                removeItems(items)
                deleteFileEvent.postValue(Resource.success(ItemsCount.getCount(items)))
                Timber.i("delete success: ${items.size}")
            } catch (e: Throwable) {
                deleteFileEvent.postValue(Resource.error(e, ItemsCount.getCount(items)))
                Timber.e(e, "delete error: ${items.size}")
            }
        }
    }

    fun uploadFiles(paths: List<Uri>) {
        Timber.i("uploadFiles: ${paths.size}")
        // Ignored until the folder has loaded, since the uploader needs the target FexFolder.
        currentFolder?.also {
            uploader.uploadFiles(paths, it)
        }
    }

    fun restoreFailedItem(item: UploadItem) {
        uploader.restartItems(listOf(item))
    }

    override fun onCleared() {
        super.onCleared()
        uploader.unregisterObserver(this)
    }

    fun rename(item: StoragePresentationItem, newName: String) {
        Timber.i("rename: from: ${item.name} to: $newName")
        renameFileEvent.postValue(Resource.loading())
        launch {
            try {
                // The rename happens in storage first; the local list is patched only on success.
                val updatedItem = storage.renameItem(item.storageItem, newName)

                val allItems = getCurrentList()
                val oldItem = allItems.firstOrNull { it.id == item.id }
                if (oldItem != null) {
                    // Replaced in place at the same index, so the item keeps its position in the
                    // source list. If the item isn't listed, the list is left as it is.
                    val index = allItems.indexOf(oldItem)
                    allItems[index] = StoragePresentationItem.create(updatedItem)
                    updateCurrentList(allItems)
                }

                renameFileEvent.postValue(Resource.success(ItemsCount.getCount(item)))
                Timber.i("rename success: from: ${item.name} to: $newName")
            } catch (e: Throwable) {
                // A not-found error means the item no longer exists, so its stale row is removed
                // before the error is reported.
                if (e is FolderNotFoundException || e is FileNotFoundException) {
                    removeItems(listOf(item))
                }
                renameFileEvent.postValue(Resource.error(e, ItemsCount.getCount(item)))
                Timber.e(e, "rename error: from: ${item.name} to: $newName")
            }
        }
    }

    fun copyFiles(items: List<FexStorageItem>, targetFolder: FexFolder) {
        Timber.i("copyFiles: count: ${items.size} to: $targetFolder")
        copyFilesEvent.postValue(Resource.loading())
        launch {
            try {
                // Copying leaves this folder's list unchanged; only the event reports the outcome.
                storage.copyItems(items, targetFolder)
                copyFilesEvent.postValue(Resource.success(ItemsCount.getCountFromStorageItem(items)))
                Timber.i("copyFiles success: count: ${items.size} to: $targetFolder")
            } catch (e: Throwable) {
                copyFilesEvent.postValue(Resource.error(e, ItemsCount.getCountFromStorageItem(items)))
                Timber.e(e, "copyFiles error: count: ${items.size} to: $targetFolder")
            }
        }
    }

    fun moveFiles(items: List<FexStorageItem>, targetFolder: FexFolder) {
        Timber.i("moveFiles: count: ${items.size} to: $targetFolder")
        moveFilesEvent.postValue(Resource.loading())
        launch {
            try {
                storage.moveItems(items, targetFolder)

                val allItems = getCurrentList()
                // Only moved items that are listed here are removed, matched by storageItem
                // equality. Items from elsewhere in the selection are ignored.
                val itemsInCurrentFolder =
                    allItems.filter { items.contains(it.storageItem) }

                removeItems(itemsInCurrentFolder)

                moveFilesEvent.postValue(Resource.success(ItemsCount.getCountFromStorageItem(items)))
                Timber.i("moveFiles success: count: ${items.size} to: $targetFolder")
            } catch (e: Throwable) {
                moveFilesEvent.postValue(Resource.error(e, ItemsCount.getCountFromStorageItem(items)))
                Timber.e(e, "moveFiles error: count: ${items.size} to: $targetFolder")
            }
        }
    }

    fun pauseUploading(item: UploadItem) {
        Timber.i("pauseUploading")
        uploader.pauseUpload(listOf(item))
    }

    fun cancelUploading(item: StoragePresentationItem) {
        Timber.i("cancelUploading")
        // Only upload rows can be cancelled; any other item is ignored.
        if (item is UploadPresentationItemAdapter) {
            uploader.cancelUpload(listOf(item.uploadItem))
        }
    }

    override fun onUploadItemsSheduled(items: List<UploadItem>) {
        launch {
            // Reacts only when at least one scheduled item targets the loaded folder. It waits 600
            // ms, then asks the UI to scroll to the top.
            val targetIds = items.map { it.targetFolderId }
            currentFolder?.also { folder ->
                if (targetIds.contains(folder.id)) {
                    delay(600)
                    scrollToTopEvent.postValue(Resource.success())
                }
            }
        }
    }

    override fun onUploadingCompleted(result: UploadResult) {
        launch {
            // Matches against folderPath rather than currentFolder, so a finished upload is added
            // even before the folder has loaded. The dedupe in updateCurrentList keeps an existing
            // entry with the same id.
            if (result.item.targetFolderId == folderPath.id) {
                addItems(listOf(result.resultFile))
            }
        }
    }

    /**
     * Returns a fresh ArrayList copy, empty when no value is set yet, so callers can mutate it
     * without touching the list held by the LiveData.
     */
    private fun getCurrentList() = ArrayList(allFilesLiveData.value ?: listOf())

    /**
     * Setting value needs the main thread, hence the Main context. The first occurrence of each id
     * wins, so [a(1), b(2), c(1)] becomes [a(1), b(2)].
     */
    private suspend fun updateCurrentList(items: List<StoragePresentationItem>) {
        withContext(Dispatchers.Main) {
            //remove duplicates
            val ids = hashSetOf<Long>()
            val distinctList = ArrayList<StoragePresentationItem>().apply {
                items.forEach {
                    if (ids.add(it.id)) {
                        add(it)
                    }
                }
            }

            allFilesLiveData.value = distinctList
        }
    }

    /**
     * Each mode pair shares one label string; the two modes differ only by their icon.
     */
    enum class SortingMode(val stringRes: Int, val iconRes: Int) {

        NAME_ASCENDING(
            R.string.sorting_name,
            R.drawable.ic_sort_name_grey
        ),
        NAME_DESCENDING(
            R.string.sorting_name,
            R.drawable.ic_sort_name_up_grey
        ),
        DATE_CREATED_ASCENDING(
            R.string.sorting_date,
            R.drawable.ic_sort_date_grey
        ),
        DATE_CREATED_DESCENDING(
            R.string.sorting_date,
            R.drawable.ic_sort_date_up_grey
        ),
        SIZE_ASCENDING(
            R.string.sorting_size,
            R.drawable.ic_sort_size_grey
        ),
        SIZE_DESCENDING(
            R.string.sorting_size,
            R.drawable.ic_sort_size_up_grey
        )
    }
}
