/*
 * Drives multi-select mode for a file list on a RecyclerView: a long press on a selectable row, or
 * a call to startMultiselect, opens a support action mode. The action mode's callback switches the
 * adapter between DEFAULT and MULTISELECT and tells the listener when the mode starts and ends. It
 * also keeps the current ActionMode so the title and finishMultiselect can reach it. Every
 * selection change in the adapter rewrites the action mode title from the count of selected files.
 */
package net.dravevio.android.ui.storage.explorer

import android.content.Context
import android.os.Vibrator
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView

import com.solrivo.fex_android.R

class MultiSelectActionModeHelper(
    internal val recyclerView: RecyclerView,
    private val adapter: HeaderFilesListAdapter<*>,
    private val activity: AppCompatActivity,
    private val listener: MultiSelectActionModeHelperListener,
    private val fileOperationHandeler: FilesOperationHandler) {

    /**
     * Set in onCreateActionMode and cleared in onDestroyActionMode, so it is non-null only while
     * multi-select is active; setTitle and finishMultiselect do nothing when it is null.
     */
    private var actionMode: ActionMode? = null
    private val actionModeCallback = object: ActionMode.Callback {

        // Returning false tells the action mode that the menu was not changed here.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        // Select all toggles: if every row is already selected it clears the selection instead.
        // Other items act only when at least one file is selected.
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            if (item.itemId == R.id.menu_item_select_all) {
                if (adapter.isAllSelected()) {
                    adapter.unselectAll()
                } else {
                    adapter.selectAll()
                }
                return false
            }
            val selectedFiles = adapter.selectedFiles
            if (selectedFiles.isEmpty()) return false
            if (item.itemId == R.id.menu_item_menu) {
                fileOperationHandeler.showFileOptions(selectedFiles)
            }
           return false
        }

        // Besides inflating the menu, this is where the adapter enters MULTISELECT, which
        // startMultiselect checks to avoid opening a second action mode.
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.files_explorer_multiselect_mode_menu, menu)
            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            vibrator?.vibrate(80L)
            adapter.mode = HeaderFilesListAdapter.Mode.MULTISELECT
            listener.startMultiSelectMode()
            actionMode = mode
            return true
        }

        // Runs when the mode closes, whether through finishMultiselect or the system back action,
        // and restores the adapter's DEFAULT mode.
        override fun onDestroyActionMode(mode: ActionMode) {
            listener.finishMultiSelectMode()
            adapter.mode = HeaderFilesListAdapter.Mode.DEFAULT
            actionMode = null
        }

    }

    private fun setTitle(title: String) {
        actionMode?.title = title
    }

    init {
       // A long press on a selectable row starts multi-select mode with that row selected
       recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
           val gestureDetector = GestureDetector(recyclerView.context, object: GestureDetector.SimpleOnGestureListener() {
               override fun onLongPress(e: MotionEvent) {
                   val renderView = recyclerView.findChildViewUnder(e.x, e.y)
                   if (renderView != null) {
                       val position = recyclerView.getChildAdapterPosition(renderView)
                       // The mode is started before the row is selected, so that a second long
                       // press while the mode is open only adds the row.
                       if (adapter.isSelecteblePosition(position)) {
                           startMultiselect(false)
                           adapter.select(position)
                       }
                   }
               }
           })

           // Every touch passes through the gesture detector so it can spot long presses; the list
           // intercepts the event only when the detector reports that it handled it.
           override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
               return gestureDetector.onTouchEvent(e)
           }
           override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
           }
           override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
           }
       })

        val titleHelper = ActionModeTitleHelper(recyclerView.context)

        // For example, with three files selected the title comes from titleHelper.createTitle(3);
        // with none, it shows the nothing-selected string.
        adapter.selectedChangeAction = {
            if (adapter.selectedFiles.isEmpty()) {
                setTitle(recyclerView.context.getString(R.string.nothing_selected))
            } else {
                setTitle(titleHelper.createTitle(adapter.selectedFiles.size))
            }
        }

    }

    /**
     * Does nothing if the adapter is already in MULTISELECT, so selectAll has no effect while the
     * mode is open.
     */
    fun startMultiselect(selectAll: Boolean) {
        adapter.takeIf {it.mode != HeaderFilesListAdapter.Mode.MULTISELECT}
        ?.also {
            activity.startSupportActionMode(actionModeCallback)
            if (selectAll) adapter.selectAll()
        }
    }

    fun finishMultiselect() {
        actionMode?.finish()
    }

    interface MultiSelectActionModeHelperListener {
        fun startMultiSelectMode()
        fun finishMultiSelectMode()
    }

}
