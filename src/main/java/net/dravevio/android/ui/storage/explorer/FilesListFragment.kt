/*
 * Shows the contents of one storage folder as a list or grid and lets the user act on its files.
 * The folder path and two flags arrive in the fragment arguments; onActivityCreated reads them,
 * gets the folder and layout view models, builds the RecyclerView and adapter, then subscribes to
 * the view model streams. The adapter must exist before the observers and the multiselect helper
 * are set up, because both use it. The observers push sectioned items into the adapter, rebuild
 * the grid when the layout type changes, and react to folder-creation results. Between onResume
 * and onPause an audio player observer marks which file of this folder is playing.
 */
package net.dravevio.android.ui.storage.explorer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.FrgFilesListBinding

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.dravevio.android.audio.FexAudioPlayer
import net.dravevio.android.audio.PlayerObserver
import net.dravevio.android.common.Resource
import net.dravevio.android.common.di.Injectable
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.storage.FolderNameAlreadyExist
import net.dravevio.android.storage.FolderNotFoundException
import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.base.BaseFragment
import net.dravevio.android.ui.base.DataBoundListAdapter
import net.dravevio.android.ui.base.DialogAction
import net.dravevio.android.ui.base.DialogAction.SortingDialogFragmentAction
import net.dravevio.android.ui.base.OnDialogFragmentInteractionListener
import net.dravevio.android.ui.storage.FolderContainer
import net.dravevio.android.ui.storage.explorer.HeaderFilesListAdapter.LayoutType
import net.dravevio.android.ui.storage.explorer.MultiSelectActionModeHelper.MultiSelectActionModeHelperListener
import net.dravevio.android.utils.FileUtil
import net.dravevio.android.utils.HeaderItemDecoration
import net.dravevio.android.utils.let2
import net.dravevio.android.utils.pair

import timber.log.Timber

/**
 * Hosts one folder's file list and receives dialog results through
 * OnDialogFragmentInteractionListener.
 */
class FilesListFragment : BaseFragment(), Injectable, OnDialogFragmentInteractionListener {

    companion object {
        /**
         * Bundle keys written by newInstance and read back in onActivityCreated.
         */
        private const val FOLDER_PATH_KEY = "folder_path_key"
        private const val EDITABLE_KEY = "can_edit_key"
        private const val MULTISELECT_ON_KEY = "multiselect_key"

        /**
         * Builds the fragment with its folder path and flags stored in the arguments, so they
         * survive recreation; multiselect defaults to true.
         */
        fun newInstance(folderPath: FexStorageItem.Path, canEdit: Boolean, mutiselect: Boolean = true): FilesListFragment {
            val fragment = FilesListFragment()
            val args = Bundle()
            args.putParcelable(FOLDER_PATH_KEY, folderPath)
            args.putBoolean(EDITABLE_KEY, canEdit)
            args.putBoolean(MULTISELECT_ON_KEY, mutiselect)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Injected factory used for both view models, so injection has to happen before
     * onActivityCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Overwritten from the arguments in onActivityCreated.
     */
    private var editable = true
    private lateinit var binding: FrgFilesListBinding
    private lateinit var folderViewModel: FolderExplorerViewModel
    private lateinit var filesLayoutTypeViewModel: FilesLayoutTypeViewModel
    private lateinit var listAdapter: IntHeaderFilesListAdapter
    private lateinit var folderPath: FexStorageItem.Path
    /**
     * Stays null when multiselect is turned off, and then setMultiselect and finishMutiSelect do
     * nothing.
     */
    private var multiSelectHelper: MultiSelectActionModeHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.i("onCreateView")
        // Inflated with attachToParent false, so the fragment manager adds the root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_files_list, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.i("onActivityCreated")

        // Inside the block, first is the activity and second is the arguments bundle.
        pair(activity, arguments).let2 {
            // Without a folder path the activity is finished and the block returns early, so
            // nothing below it runs.
            folderPath = second.getParcelable(FOLDER_PATH_KEY) ?: run {
                first.finish()
                return@let2
            }
            editable = second.getBoolean(EDITABLE_KEY)
            folderViewModel = FolderExplorerViewModel.getViewModelForFolder(folderPath, viewModelFactory, first)
            // Scoped to the activity, so every fragment of the same activity shares one
            // layout-type view model.
            filesLayoutTypeViewModel = ViewModelProviders.of(first, viewModelFactory).get(FilesLayoutTypeViewModel::class.java)
            // Must run before registerFileObserver and the multiselect helper, because both need
            // listAdapter.
            initRecyclerView()
            registerFileObserver()
            // A missing key counts as true.
            if (second.getBoolean(MULTISELECT_ON_KEY, true)) {
                multiSelectHelper = MultiSelectActionModeHelper(binding.frgFilesListRecyclerView, listAdapter, activity as AppCompatActivity, getMultiselectListener(), getFileOperationsHandler())
            }
            // Under a FolderExplorerFragment parent the fragment does not load the folder;
            // otherwise it starts the load itself, passing false.
            if (parentFragment !is FolderExplorerFragment) {
                folderViewModel.loadFolderContent(false)
            }
        }
    }

    fun setMultiselect(selectAll: Boolean) {
        multiSelectHelper?.startMultiselect(selectAll)
    }

    fun finishMutiSelect() {
        multiSelectHelper?.finishMultiselect()
    }

    /**
     * The parent fragment is checked before the activity; if neither implements the listener, an
     * IllegalArgumentException is thrown.
     */
    fun getMultiselectListener(): MultiSelectActionModeHelperListener = when {
        parentFragment is MultiSelectActionModeHelperListener -> parentFragment as MultiSelectActionModeHelperListener
        activity is MultiSelectActionModeHelperListener -> activity as MultiSelectActionModeHelperListener
        else -> throw IllegalArgumentException()
    }

    /**
     * Checked in the opposite order to getMultiselectListener: activity first, then parent
     * fragment, else it throws.
     */
    fun getFileOperationsHandler(): FilesOperationHandler = when {
        activity is FilesOperationHandler -> activity as FilesOperationHandler
        parentFragment is FilesOperationHandler -> parentFragment as FilesOperationHandler
        else -> throw IllegalArgumentException()
    }

    private fun initRecyclerView() {
        val layoutType = filesLayoutTypeViewModel.getLayoutType()
        setLayoutManager(layoutType)
        listAdapter = IntHeaderFilesListAdapter(context!!, getFileOperationsHandler(), layoutType)
        // With no item animator, replacing the list shows no change animations.
        binding.frgFilesListRecyclerView.itemAnimator = null
        binding.frgFilesListRecyclerView.adapter = listAdapter
        // The decoration takes the adapter so it can draw headers from the adapter's data.
        binding.frgFilesListRecyclerView.addItemDecoration(HeaderItemDecoration(listAdapter))
        // On a SUCCESS event a callback is registered that fires on the adapter's next data set,
        // so the scroll happens after the new items arrive.
        folderViewModel.scrollToTopEvent.observe(viewLifecycleOwner, Observer { resource ->
            resource?.let {
                if (it.status == Resource.Status.SUCCESS) {
                    listAdapter.registerCallback(object : DataBoundListAdapter.DataBoundListAdapterCallback {
                        override fun newDataSetAvailable() {
                            // Unregisters itself so the scroll happens only once per event.
                            listAdapter.unregisterCallback(this)
                            binding.frgFilesListRecyclerView.smoothScrollToPosition(0)
                        }
                    })
                }
            }
        })
    }

    /**
     * Only sorting actions are handled; every other dialog action is ignored.
     */
    override fun onDialogAction(action: DialogAction) {
        if (action is SortingDialogFragmentAction) {
            folderViewModel.setNewSortingMode(action.pickedSortingMode)
        }
    }

    private fun setLayoutManager(layoutType: LayoutType) {

        // For example, a grid value of 3 and a multiplier of 2 give 6 spans for CARDS, and DEFAULT
        // gives 1 × 2 = 2.
        val spanCount = when (layoutType) {
            LayoutType.CARDS -> resources.getInteger(R.integer.files_columns_grid)
            LayoutType.DEFAULT -> 1
        } * resources.getInteger(R.integer.files_column_multiplier)
        val layoutManager = GridLayoutManager(context!!, spanCount, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Full-width positions take every span, as headers do, while other items take one
                // span each, so the 6-span grid above fits 6 items per row.
                return if (listAdapter.isFullWidth(position)) spanCount else 1
            }
        }
        binding.frgFilesListRecyclerView.layoutManager = layoutManager
    }

    /**
     * Keeps the scroll position across a layout switch by saving the first visible position,
     * rebuilding the layout manager and restoring that position.
     */
    private fun updateLayout(layoutType: LayoutType) {
        val layoutManager = binding.frgFilesListRecyclerView.layoutManager
        val numOfFirstElementVisible = if (layoutManager is GridLayoutManager) {
            layoutManager.findFirstVisibleItemPosition()
        } else {
            // Any other layout manager falls back to the top.
            0
        }
        listAdapter.layoutType = layoutType
        setLayoutManager(layoutType)
        // A full rebind is needed because the adapter's item layouts depend on layoutType.
        listAdapter.notifyDataSetChanged()
        binding.frgFilesListRecyclerView.scrollToPosition(numOfFirstElementVisible)
    }

    private fun registerFileObserver() {
        // Each emitted sectioned list replaces the adapter contents; a null emission is ignored.
        folderViewModel.currentFilesSectionedLiveData.observe(viewLifecycleOwner, Observer<List<SectionedHolder<Int, StoragePresentationItem, String>>> { items ->
            items?.let { listAdapter.replace(it) }
        })
        filesLayoutTypeViewModel.layoutChangeLiveData.observe(viewLifecycleOwner, Observer<LayoutType> {
            it?.let { layoutType -> updateLayout(layoutType) }
        })
        // Reacts to folder-creation results through handleResourceResult, which is given separate
        // success and error actions.
        folderViewModel.newFolderCreatedEvent.observe(viewLifecycleOwner, Observer {
            handleResourceResult(it, successesAction = { item ->
                if (item != null && folderViewModel.fileCategory == FileUtil.FileCategory.ALL_FILES) {
                    trackEvent(this@FilesListFragment, FileFexTracking.create(FileFexTracking.FileEvent.create_new_folder_success))
                    // After 100 ms, work moves to the main thread, looks up the new item, scrolls
                    // to the position just before it and, 200 ms later, fades the item's view from
                    // 0.1 to full alpha over 1000 ms if it is laid out.
                    GlobalScope.launch(Dispatchers.Default) {
                        delay(100)
                        withContext(Dispatchers.Main) {
                            val itemPosition = listAdapter.getItemPosition(item)
                            // Scrolling one position earlier leaves a row above the new item; for
                            // example, position 5 scrolls to 4, while position 0 stays at 0.
                            binding.frgFilesListRecyclerView.scrollToPosition(if (itemPosition > 0) itemPosition - 1 else itemPosition)
                            delay(200)
                            val view = binding.frgFilesListRecyclerView.layoutManager?.findViewByPosition(itemPosition)
                            if (view != null) {
                                val alphaAnimation = AlphaAnimation(0.1f, 1.0f)
                                alphaAnimation.duration = 1000
                                view.startAnimation(alphaAnimation)
                            }
                        }
                    }
                }
            }, errorAction = { _: StoragePresentationItem?, e: Throwable? ->
                trackEvent(this@FilesListFragment, FileFexTracking.create(FileFexTracking.FileEvent.create_new_folder_fail))
                if (e is FolderNotFoundException) {
                    // Only an activity that implements FolderContainer is told that the folder is
                    // missing.
                    val folderContainer = activity as? FolderContainer
                    folderContainer?.handleCurrentFolderNotFound()
                }
                if (e is FolderNameAlreadyExist) {
                    showLongMessage(R.string.object_with_same_name_exist, true)
                }
            })
        })
    }

    override fun onResume() {
        // The observer is added here and removed in onPause, so play state is tracked only while
        // the fragment is resumed; the container is told this fragment's path each time it
        // resumes.
        Timber.d("onResume $folderPath")
        FexAudioPlayer.addPlayerObservers(playerObserver)
        val folderContainer = activity as? FolderContainer
        folderContainer?.updateFolderPath(folderPath)
        super.onResume()
    }

    override fun onPause() {
        FexAudioPlayer.removePlayerObservers(playerObserver)
        super.onPause()
    }

    private fun updatePlayingTrack(track: FexFile?) {
        // True when the track's parent id differs from this folder's id; a null track also gives
        // true unless the folder id is null.
        val isCurrentFolder = track?.parentId != folderPath.id
        // When true the highlight is cleared; otherwise the adapter gets the track's id.
        if (isCurrentFolder) {
            listAdapter.currentlyPlayingFileId = null
        } else {
            listAdapter.currentlyPlayingFileId = track?.id
        }
    }

    /**
     * Play keeps the playing file marked; completion, pause and close all clear the mark through a
     * null track.
     */
    private val playerObserver = object : PlayerObserver {
        override fun onPlay(track: FexFile, totalTime: Long, playedTime: Long) {

            updatePlayingTrack(track)
        }

        override fun onCompleted(track: FexFile) {

            // The id is then cleared directly as well.
            updatePlayingTrack(null)
            listAdapter.currentlyPlayingFileId = null
        }

        override fun onPause(track: FexFile, totalTime: Long, playedTime: Long) {

            updatePlayingTrack(null)
        }

        override fun onClosed() {

            updatePlayingTrack(null)
        }
    }

}
