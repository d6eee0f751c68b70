/*
 * Shows the contents of the bin. The user can browse folders, sort and filter the list, and
 * restore or permanently delete files. Two view models come from the injected factory. onCreate
 * registers LiveData observers that push loaded sections, sort mode, category and operation
 * results into the views. Sorting, category and file-menu dialogs report back through
 * onDialogAction. A restore stores the chosen files in SharedFilesTemporaryHolder and opens
 * FolderSelectorActivity. When that activity returns, onActivityResult reads the files back from
 * the holder and passes them to restore, so the holder must still hold them at that point.
 */
package net.dravevio.android.ui.bin

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solrivo.fex_android.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.act_bin.*

import net.dravevio.android.storage.FexFolder
import net.dravevio.android.ui.base.BaseInjectableActivity
import net.dravevio.android.ui.base.DialogAction
import net.dravevio.android.ui.base.FileMenuDialogFragment
import net.dravevio.android.ui.base.OnDialogFragmentInteractionListener
import net.dravevio.android.ui.base.SharedFilesTemporaryHolder
import net.dravevio.android.ui.base.showFileCategoriesPickerDialogFragment
import net.dravevio.android.ui.base.showFileMenuDialogFragment
import net.dravevio.android.ui.base.showSortingDialogFragment
import net.dravevio.android.ui.storage.explorer.FilesLayoutTypeViewModel
import net.dravevio.android.ui.storage.explorer.FilesOperationHandler
import net.dravevio.android.ui.storage.explorer.HeaderFilesListAdapter
import net.dravevio.android.ui.storage.explorer.IntHeaderFilesListAdapter
import net.dravevio.android.ui.storage.explorer.MultiSelectActionModeHelper
import net.dravevio.android.ui.storage.explorer.StoragePresentationItem
import net.dravevio.android.ui.storage.transfer.FolderSelectorActivity
import net.dravevio.android.utils.FileUtil
import net.dravevio.android.utils.HeaderItemDecoration

class BinActivity : BaseInjectableActivity(), FilesOperationHandler, OnDialogFragmentInteractionListener, MultiSelectActionModeHelper.MultiSelectActionModeHelperListener {

    /**
     * Must be injected before onCreate reaches the ViewModelProviders calls, otherwise the
     * lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var binExplorerViewModel: BinExplorerViewModel
    private lateinit var filesLayoutTypeViewModel: FilesLayoutTypeViewModel
    /**
     * Stays null until initMultiSelectActionModeHelper runs at the end of onCreate, which is why
     * every caller uses a safe call.
     */
    private var multiSelectHelper: MultiSelectActionModeHelper? = null
    /**
     * Remembers the last empty state so that onCreateOptionsMenu, which can run after
     * setEmptyState, hides the same menu item.
     */
    private var emptyStateShown = false

    internal lateinit var listAdapter: IntHeaderFilesListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_bin)
        setSupportActionBar(findViewById(R.id.bin_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        filesLayoutTypeViewModel = ViewModelProviders.of(this, viewModelFactory)[FilesLayoutTypeViewModel::class.java]
        binExplorerViewModel = ViewModelProviders.of(this, viewModelFactory)[BinExplorerViewModel::class.java]
        // Must be assigned before setLayoutManager, because the span lookup installed there reads
        // listAdapter.
        listAdapter = IntHeaderFilesListAdapter(this, this, HeaderFilesListAdapter.LayoutType.DEFAULT)
        setLayoutManager(filesLayoutTypeViewModel.getLayoutType())
        bin_list.itemAnimator = null
        bin_list.adapter = listAdapter
        bin_list.addItemDecoration(HeaderItemDecoration(listAdapter))
        frg_files_header_layout_type.setImageResource(filesLayoutTypeViewModel.getLayoutType().iconRes)
        frg_files_header_layout_type.setOnClickListener {
            filesLayoutTypeViewModel.switchLayoutType()
        }
        // Starts loading the bin root; the result arrives through the
        // currentFilesSectionedLiveDataCopy observer below.
        binExplorerViewModel.loadRootBin()
        // Sets the initial sort label directly; later changes come through sortingChangeLiveData.
        bin_files_sort.setText(binExplorerViewModel.sortingMode.stringRes)
        bin_files_sort.setCompoundDrawablesWithIntrinsicBounds(0,0, binExplorerViewModel.sortingMode.iconRes,0)
        bin_files_sort.setOnClickListener {
            selectSorting()
        }
        bin_files_filter.setOnClickListener {
            showFileTypesDialog()
        }
        setCategoryView(binExplorerViewModel.fileCategory)

        // Null emissions are ignored, so the icon and layout only change on a real layout type.
        filesLayoutTypeViewModel.layoutChangeLiveData.observe(this) { type ->
            type?.let {
                frg_files_header_layout_type.setImageResource(it.iconRes)
                updateLayout(it)
            }
        }

        binExplorerViewModel.sortingChangeLiveData.observe(this) { mode ->
            mode?.let {
                bin_files_sort.setText(mode.stringRes)
                bin_files_sort.setCompoundDrawablesWithIntrinsicBounds(0,0, it.iconRes,0)
            }
        }
        // Passes the success and failure message resources plus a callback that expands the app
        // bar.
        binExplorerViewModel.deleteFileEvent.observe(this) { resource ->
            handleResourceResult(
                    resource,
                    R.string.file_deleted_message,
                    R.string.file_not_deleted_message,
                    { bin_appbar.setExpanded(true) }
            )
        }
        binExplorerViewModel.recoverFileEvent.observe(this) { resource ->
            handleResourceResult(
                    resource,
                    R.string.menu_move_recover,
                    R.string.menu_recover_error,
                    {
                        bin_appbar.setExpanded(true)
                    })
        }

        // Passes no message resources; data replaces the adapter contents, and a null or empty
        // list, or the two-argument error callback, switches to the empty state.
        binExplorerViewModel.currentFilesSectionedLiveDataCopy.observe(this) { resource ->
            handleResourceResult(
                    resource,
                    null,
                    null,
                    {
                        listAdapter.replace(it)
                        setEmptyState(it == null || it.isEmpty())
                    },
                    { _, _ ->
                        setEmptyState(true)
                    }
            )
        }

        binExplorerViewModel.fileCategoryLiveData.observe(this) { category ->
            category?.let { setCategoryView(it) }
        }
        initMultiSelectActionModeHelper()
    }

    /**
     * Swaps the empty view and the list container, and hides the first toolbar item while empty;
     * the size check covers a menu not yet inflated.
     */
    internal fun setEmptyState(show: Boolean) {
        emptyStateShown = show
        bin_empty_state.visibility = if (show) View.VISIBLE else View.GONE
        bin_container.visibility = if (!show) View.VISIBLE else View.GONE
        if (bin_toolbar.menu.size() > 0) {
            val item = bin_toolbar.menu.getItem(0)
            item?.isVisible = !show
        }
    }

    private fun initMultiSelectActionModeHelper() {
        // The same activity serves as both listener arguments and as the FilesOperationHandler;
        // the adapter is cast to its Int-keyed header type.
        multiSelectHelper = MultiSelectActionModeHelper(bin_list, listAdapter as HeaderFilesListAdapter<Int>, this, this, this as FilesOperationHandler)
    }

    private fun setCategoryView(fileCategory: FileUtil.FileCategory) {
        // The all-files category shows the generic filter label instead of its own name; the text
        // colour always follows the category.
        bin_files_filter.setText(if (fileCategory.nameRes == R.string.all_files) R.string.filter else fileCategory.nameRes)
        val color = ContextCompat.getColor(this, fileCategory.textColor)
        bin_files_filter.setTextColor (color)
    }

    private fun selectSorting() {
        showSortingDialogFragment(supportFragmentManager, binExplorerViewModel.sortingMode)
    }

    private fun showFileTypesDialog() {

        val availableCats = binExplorerViewModel.availableFileCategories
        showFileCategoriesPickerDialogFragment(supportFragmentManager, availableCats, binExplorerViewModel.fileCategory)
    }

    /**
     * Keeps the scroll position across a layout switch: if item 12 was first visible, the new
     * layout scrolls to 12; it falls back to 0 when the current manager is not a
     * GridLayoutManager.
     */
    private fun updateLayout(layoutType: HeaderFilesListAdapter.LayoutType) {
        val oldFirstItemPosition = (bin_list.layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition()
                ?: 0
        listAdapter.layoutType = layoutType
        setLayoutManager(layoutType)
        // Rebinds every holder so items redraw with the new layout type.
        listAdapter.notifyDataSetChanged()
        bin_list.scrollToPosition(oldFirstItemPosition)
    }

    /**
     * The span count is base columns times files_column_multiplier; with a grid value of 3 and a
     * multiplier of 2, CARDS gives 6 spans, and full-width items take all 6 while others take 1.
     */
    private fun setLayoutManager(layoutType: HeaderFilesListAdapter.LayoutType) {
        val baseColumns = when (layoutType) {
            HeaderFilesListAdapter.LayoutType.CARDS -> resources.getInteger(R.integer.files_columns_grid)
            HeaderFilesListAdapter.LayoutType.DEFAULT -> 1
        }
        val columns = baseColumns * resources.getInteger(R.integer.files_column_multiplier)
        val layoutManager = GridLayoutManager(this, columns, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (!listAdapter.isFullWidth(position)) 1 else columns
            }
        }
        bin_list.layoutManager = layoutManager
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.bin_activity_menu, menu)
        // Mirrors setEmptyState for the case where the menu is inflated after the empty state was
        // set.
        menu?.takeIf { it.size() > 0 }?.getItem(0)?.isVisible = !emptyStateShown
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_bin_actions_select -> {
                // false starts selection without preselecting; the select-all item passes true.
                multiSelectHelper?.startMultiselect(false)
            }
            R.id.menu_bin_actions_select_all -> {
                multiSelectHelper?.startMultiselect(true)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // super.onBackPressed runs only when onBackClick returns true; otherwise the press is
        // consumed.
        if (binExplorerViewModel.onBackClick())
            super.onBackPressed()
    }

    override fun onDialogAction(action: DialogAction) {
        when (action) {
            is DialogAction.FileMenuDialogFragmentAction -> {
                when (action.fileMenuAction) {
                    FileMenuDialogFragment.FileMenuAction.RESTORE -> {
                        // Restoring needs the network; without it the action is dropped.
                        if (!checkNetwork())
                            return

                        // The files travel through SharedFilesTemporaryHolder rather than the
                        // intent and are read back in onActivityResult.
                        SharedFilesTemporaryHolder.setFiles(action.items.map { it.storageItem })
                        val intent = Intent(this, FolderSelectorActivity::class.java)
                        val bundle = Bundle()
                        // Opens the folder selector in SELECT_TARGET_FOR_MOVE mode, passed under
                        // the "select_mode_key" extra.
                        bundle.putSerializable("select_mode_key", FolderSelectorActivity.Mode.SELECT_TARGET_FOR_MOVE)
                        intent.putExtras(bundle)

                        startActivityForResult(intent, FolderSelectorActivity.TRANSFER_SELECTOR_REQUEST_CODE)
                    }
                    // Deletion results come back through deleteFileEvent.
                    FileMenuDialogFragment.FileMenuAction.DELETE -> binExplorerViewModel.delete(action.items)
                    else -> {}
                }
            }
            is DialogAction.SortingDialogFragmentAction -> {
                // The sort label updates through the sortingChangeLiveData observer, not here.
                binExplorerViewModel.sortingMode = action.pickedSortingMode
            }
            is DialogAction.FileCategoryDialogFragmentAction -> {
                // The filter label updates through fileCategoryLiveData; the app bar is expanded
                // so the list header is visible.
                binExplorerViewModel.fileCategory = action.fileCategory
                bin_appbar.setExpanded(true)
            }
            else -> {}
        }
    }

    override fun startMultiSelectMode() {
        multiSelectHelper?.startMultiselect(false)
    }

    override fun openFileRequest(item: StoragePresentationItem) {
        // Only folders open, by loading their children into the bin list; taps on files do
        // nothing.
        if (item.isFolder)
            binExplorerViewModel.loadChild(item)
    }

    override fun finishMultiSelectMode() {
    }

    override fun showFileOptions(items: List<StoragePresentationItem>) {
        // Opens the file menu in bin mode; the chosen action returns through onDialogAction.
        showFileMenuDialogFragment(supportFragmentManager, items, canEdit = true, isBin = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both the request code and the result code must match; any other result is ignored.
        if (requestCode == FolderSelectorActivity.TRANSFER_SELECTOR_REQUEST_CODE && resultCode == FolderSelectorActivity.TRANSFER_SELECTOR_RESPONSE_CODE) {
            data?.let {
                val files = SharedFilesTemporaryHolder.getFiles()
                // Returns without restoring when the holder has no files.
                if (files.isNullOrEmpty())
                    return

                // Reads the target folder from the "target_folder_key" extra; its id is passed to
                // restore as a string.
                val folder = it.extras?.getParcelable<FexFolder>("target_folder_key")
                // When the result has no "target_folder_key" folder, the null id makes restore use
                // the root recovery.
                binExplorerViewModel.restore(files.map { StoragePresentationItem.create(it) }, folder?.id?.toString())
            }
        }
    }
}
