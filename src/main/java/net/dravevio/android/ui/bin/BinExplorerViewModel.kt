/*
 * Backs a recycle-bin browser. Items are loaded from FexStorage on Dispatchers.Default into
 * allFiles, and a filtered, sorted, sectioned list is republished whenever the category, the sort
 * mode or the contents change. Opening a folder pushes it onto binTree, and onBackClick pops it
 * and reloads either the parent or the root. Delete and restore call storage first, then drop the
 * items locally and report through single-shot events. Every LiveData write uses postValue because
 * the work runs off the main thread.
 */
package net.dravevio.android.ui.bin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.dravevio.android.common.Resource
import net.dravevio.android.storage.FexStorage
import net.dravevio.android.tracking.ItemsCount
import net.dravevio.android.ui.storage.explorer.FileListSection
import net.dravevio.android.ui.storage.explorer.FolderExplorerViewModel
import net.dravevio.android.ui.storage.explorer.FolderPresentationItemAdapter
import net.dravevio.android.ui.storage.explorer.SectionedHolder
import net.dravevio.android.ui.storage.explorer.StoragePresentationItem
import net.dravevio.android.utils.FileUtil
import net.dravevio.android.utils.SingleLiveEvent
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class BinExplorerViewModel @Inject constructor() : ViewModel(), CoroutineScope {

    /**
     * Launched blocks run on the shared background pool, so they must not touch views directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    private val storage = FexStorage.INSTANCE

    /**
     * Rebuilt after each load or removal. The LinkedHashSet keeps ALL_FILES first, then categories
     * in the order they first appear in allFiles.
     */
    var availableFileCategories = FileUtil.FileCategory.values().toList()
    val fileCategoryLiveData = MutableLiveData<FileUtil.FileCategory>()

    val currentFilesSectionedLiveDataCopy =
        MutableLiveData<Resource<List<SectionedHolder<Int, StoragePresentationItem, String>>>>()
    val sortingChangeLiveData = MutableLiveData<FolderExplorerViewModel.SortingMode>()
    val deleteFileEvent = SingleLiveEvent<Resource<ItemsCount>>()
    val recoverFileEvent = SingleLiveEvent<Resource<ItemsCount>>()

    /**
     * Replaced wholesale on each load and shrunk in place by removeItems. It holds only the level
     * currently shown.
     */
    private var allFiles = mutableListOf<StoragePresentationItem>()
    /**
     * Stack of opened bin folders. The last element is the folder being shown, and an empty stack
     * means the root.
     */
    private val binTree = mutableListOf<StoragePresentationItem>()

    var sortingMode: FolderExplorerViewModel.SortingMode =
        FolderExplorerViewModel.SortingMode.NAME_ASCENDING
        set(value) {
            // The field is assigned before rebuilding because getSortingComparator reads
            // sortingMode.
            field = value
            sortingChangeLiveData.postValue(value)
            updateCurrentFilesSectionedLiveDataCopy()
        }

    var fileCategory: FileUtil.FileCategory = FileUtil.FileCategory.ALL_FILES
        set(value) {
            field = value
            updateCurrentFilesSectionedLiveDataCopy()
            fileCategoryLiveData.postValue(value)
        }

    /**
     * Filters by the current category, sorts, then splits into FOLDER and FILE groups. groupBy
     * keeps the sorted order inside each group. Sections follow ascending priority, and each
     * becomes a header followed by its items. A section with no items gets no header. If nothing
     * passes the filter, a success with an empty list is posted.
     */
    private fun updateCurrentFilesSectionedLiveDataCopy() {
        val collection = allFiles
            .filter { filterByItem(it) }
            .sortedWith(getSortingComparator())
            .groupBy {
                when (it.isFolder) {
                    true -> FileListSection.FOLDER
                    else -> FileListSection.FILE
                }
            }
            .toSortedMap(
                compareBy { it.priority }
            )
            .flatMap { (section, list) ->
                listOf(SectionedHolder.header<Int, StoragePresentationItem, String>(section.nameRes)) + list.map { item ->
                    SectionedHolder.item<Int, StoragePresentationItem, String>(item)
                }
            }
        currentFilesSectionedLiveDataCopy.postValue(Resource.success(collection))
    }

    /**
     * Every mode except the two name modes falls back to fullName to order ties.
     */
    private fun getSortingComparator(): Comparator<StoragePresentationItem> {
        return when (sortingMode) {
            FolderExplorerViewModel.SortingMode.NAME_ASCENDING -> {
                compareBy { it.fullName }
            }
            FolderExplorerViewModel.SortingMode.NAME_DESCENDING -> {
                compareByDescending { it.fullName }
            }
            FolderExplorerViewModel.SortingMode.DATE_CREATED_ASCENDING -> {
                compareByDescending<StoragePresentationItem> { it.createdTime }
                    .thenBy { it.fullName }
            }
            FolderExplorerViewModel.SortingMode.DATE_CREATED_DESCENDING -> {
                compareBy<StoragePresentationItem> { it.createdTime }
                    .thenBy { it.fullName }
            }
            FolderExplorerViewModel.SortingMode.SIZE_ASCENDING -> {
                compareBy<StoragePresentationItem> { it.size }
                    .thenBy { it.fullName }
            }
            FolderExplorerViewModel.SortingMode.SIZE_DESCENDING -> {
                compareByDescending<StoragePresentationItem> { it.size }
                    .thenBy { it.fullName }
            }
        }
    }

    /**
     * ALL_FILES is always present, even when allFiles is empty.
     */
    private fun updateAvailableFileCategories() {
        availableFileCategories = mutableSetOf(FileUtil.FileCategory.ALL_FILES).apply {
            for (item in allFiles) {
                add(item.fileType.getCategory())
            }
        }.toList()
    }

    fun loadRootBin() {
        this.launch {
            try {
                currentFilesSectionedLiveDataCopy.postValue(Resource.loading())
                // The root is requested with empty scope and parent strings. Only the first
                // component of the returned pair is used.
                allFiles = this@BinExplorerViewModel.storage.loadBinChild(
                    1,
                    "",
                    ""
                ).first.map { StoragePresentationItem.create(it) }.toMutableList()
                updateAvailableFileCategories()
                updateCurrentFilesSectionedLiveDataCopy()
            } catch (t: Throwable) {
                currentFilesSectionedLiveDataCopy.postValue(Resource.error(t))
            }
        }
    }

    /**
     * The when must cover every FileCategory, so adding a category needs a branch here.
     */
    private fun filterByItem(item: StoragePresentationItem): Boolean = when (fileCategory) {
        FileUtil.FileCategory.ALL_FILES -> true
        FileUtil.FileCategory.DOC -> item.fileType == FileUtil.FileType.DOC || item.fileType == FileUtil.FileType.PDF
        FileUtil.FileCategory.IMAGES -> item.fileType == FileUtil.FileType.IMAGE || item.fileType == FileUtil.FileType.GIF
        FileUtil.FileCategory.MUSIC -> item.fileType == FileUtil.FileType.AUDIO
        FileUtil.FileCategory.VIDEOS -> item.fileType == FileUtil.FileType.VIDEO
    }

    fun delete(items: List<StoragePresentationItem>) {
        Timber.i("delete: ${items.size}")
        // An empty selection returns before any event is posted.
        if (items.isEmpty()) return
        // Loading is posted before the coroutine starts, so observers see it immediately.
        deleteFileEvent.postValue(Resource.loading())
        this.launch {
            try {
                // Local removal happens only after storage succeeds. On failure allFiles stays
                // unchanged and the error carries the item count.
                storage.deleteBinItems(items.map { it.id })
                removeItems(items)

                deleteFileEvent.postValue(Resource.success(ItemsCount.getCount(items)))
                Timber.i("delete success: ${items.size}")
            } catch (t: Throwable) {
                deleteFileEvent.postValue(Resource.error(t, ItemsCount.getCount(items)))
                Timber.e(t, "delete error: ${items.size}")
            }
        }
    }

    private fun removeItems(items: List<StoragePresentationItem>) {
        // removeAll matches by equals on StoragePresentationItem.
        allFiles.removeAll(items)
        //Update categories
        availableFileCategories = mutableSetOf(FileUtil.FileCategory.ALL_FILES).apply {
            for (item in allFiles) {
                add(item.fileType.getCategory())
            }
        }.toList()
        updateCurrentFilesSectionedLiveDataCopy()
    }

    fun loadChild(item: StoragePresentationItem) {
        // The item is pushed before loading, so it stays on the stack even if the load fails.
        binTree.add(item)
        this.launch {
            try {
                currentFilesSectionedLiveDataCopy.postValue(Resource.loading())
                allFiles = this@BinExplorerViewModel.storage.loadBinChild(
                    1,
                    (item as FolderPresentationItemAdapter).getScopeUuid(),
                    item.id.toString()
                ).first.map { StoragePresentationItem.create(it) }.toMutableList()
                updateAvailableFileCategories()
                updateCurrentFilesSectionedLiveDataCopy()
            } catch (t: Throwable) {
                currentFilesSectionedLiveDataCopy.postValue(Resource.error(t))
            }
        }
    }

    /**
     * Returns true at the root so the caller can handle back itself. Otherwise it returns false
     * after starting a reload.
     */
    fun onBackClick(): Boolean {
        return if (binTree.isEmpty()) {
            true
        } else {
            binTree.removeAt(binTree.lastIndex)
            if (binTree.isEmpty()) {
                loadRootBin()
            } else {
                // The parent is popped because loadChild pushes it again. Example: [A, B] loses B,
                // then A is popped and loadChild(A) leaves [A].
                loadChild(binTree.removeAt(binTree.lastIndex))
            }
            false
        }
    }

    fun restore(items: List<StoragePresentationItem>, childPath: String? = null) {
        this.launch {
            try {
                recoverFileEvent.postValue(Resource.loading())
                // A null childPath means the items sit at the bin root. Otherwise they are
                // recovered relative to that path.
                if (childPath == null) {
                    storage.recoverRootItems(items.map { it.id })
                } else {
                    storage.recoverChildItems(items.map { it.id }, childPath)
                }
                removeItems(items)
                recoverFileEvent.postValue(Resource.success(ItemsCount.getCount(items)))
            } catch (t: Throwable) {
                // Unlike delete, the error here carries no item count, and loading is posted from
                // inside the coroutine.
                recoverFileEvent.postValue(Resource.error(t))
            }
        }
    }
}
