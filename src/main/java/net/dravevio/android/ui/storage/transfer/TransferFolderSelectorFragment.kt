/*
 * Shows the contents of one storage folder so the user can pick a destination folder, and lets
 * them create a new folder there. newInstance packs the folder path and an optional list of ids
 * into the arguments. onActivityCreated reads them back, gets a view model for that folder, builds
 * the list and subscribes to three LiveData streams. Each onResume re-requests the files, reports
 * the path to the hosting FolderContainer and installs a create-folder callback on
 * FolderSelectorActivity, which onPause clears. Tapping a folder row and a successful folder
 * creation both hand the folder's path to FolderContainer.selectFolder.
 */
package net.dravevio.android.ui.storage.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.FrgTransferFilesListBinding
import javax.inject.Inject
import net.dravevio.android.common.di.Injectable
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.storage.FolderNameAlreadyExist
import net.dravevio.android.storage.FolderNotFoundException
import net.dravevio.android.ui.base.BaseFragment
import net.dravevio.android.ui.base.DialogAction
import net.dravevio.android.ui.base.OnDialogFragmentInteractionListener
import net.dravevio.android.ui.base.showNewFolderDialogFragment
import net.dravevio.android.ui.storage.FolderContainer
import timber.log.Timber

class TransferFolderSelectorFragment : BaseFragment(), Injectable, OnDialogFragmentInteractionListener {

    private lateinit var adapter: SimpleFilesListAdapter

    private lateinit var binding: FrgTransferFilesListBinding

    /**
     * Set in onActivityCreated from the arguments and passed to FolderContainer.updateFolderPath
     * on every resume.
     */
    private lateinit var folderPath: FexStorageItem.Path

    private lateinit var fragmentViewModel: FolderSelectorFragmentViewModel

    /**
     * Ids handed to the adapter. It stays null when newInstance received null, because the array
     * key is then never written.
     */
    private var dissabledContentsIds: List<Long>? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.i("onCreateView")
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.frg_transfer_files_list,
            container,
            false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.i("onActivityCreated")
        // If the arguments carry no path, none of the setup below runs and the hosting activity is
        // finished instead.
        arguments!!.getParcelable<FexStorageItem.Path>(FOLDER_PATH_KEY)?.let { folderPath ->
            this.folderPath = folderPath
            dissabledContentsIds = arguments!!.getLongArray(DISABLED_CONTENTS_IDS)?.toList()
            if (folderPath.isRoot()) binding.frgTransferFilesListFolderPatchTextView.text = "Хранилище"
            else binding.frgTransferFilesListFolderPatchTextView.text = folderPath.name + "/"

            binding.frgTransferFilesListCreateFolderButton.setOnClickListener {
                showCreateNewFolderDialog()
            }
            // Must be assigned before initRecyclerView and registerFileObserver run, since both
            // use it, and before onResume calls getFiles.
            fragmentViewModel = FolderSelectorFragmentViewModel.getViewModelForFolder(folderPath, viewModelFactory, activity!!)
            initRecyclerView()
            registerFileObserver()
        } ?: activity?.finish()
    }

    /**
     * The callback is cleared before super.onPause, so the activity cannot open the dialog for a
     * fragment that is no longer in front. onResume installs it again.
     */
    override fun onPause() {
        (activity as? FolderSelectorActivity)?.createFolderCurrentCallback = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (activity as? FolderSelectorActivity)?.createFolderCurrentCallback = { showCreateNewFolderDialog() }
        (activity as? FolderContainer)?.updateFolderPath(folderPath)
        // Files are requested again on every resume, so returning to this folder refreshes the
        // list.
        fragmentViewModel.getFiles()
    }

    private fun initRecyclerView() {
        binding.frgTransferFilesListRecyclerView.layoutManager = LinearLayoutManager(context)
        // Only folder rows react to taps, and only after checkNetwork passes. The tapped item's
        // storageItem is cast to FexFolder to read its path.
        adapter = SimpleFilesListAdapter(dissabledContentsIds) {
            if (it.isFolder) {
                if (checkNetwork()) {
                    (activity as? FolderContainer)?.selectFolder((it.storageItem as FexFolder).patch)
                }
            }
        }
        // With no item animator, replace swaps the rows without change animations.
        binding.frgTransferFilesListRecyclerView.itemAnimator = null
        binding.frgTransferFilesListRecyclerView.adapter = adapter
    }

    private fun showCreateNewFolderDialog() {
        Timber.i("Show create folder dialog")
        // Checking activity first keeps the activity!! below from throwing once the fragment is
        // detached.
        if (checkNetwork() && activity != null) {
            showNewFolderDialogFragment(activity!!, this)
        }
    }

    private fun createNewFolderWithName(name: String) {
        Timber.i("User want to create folder with name : %s ", name)
        if (checkNetwork()) {
            fragmentViewModel.createFolder(name)
        }
    }

    /**
     * Only create-folder results are acted on. Every other dialog action is ignored.
     */
    override fun onDialogAction(action: DialogAction) {
        when (action) {
            is DialogAction.CreateNewFolderDialogAction -> {
                createNewFolderWithName(action.folderName)
            }
            else -> {}
        }
    }

    private fun registerFileObserver() {
        // Null emissions are skipped. Loading is shown only while the resource has no data, so a
        // refresh that already carries a list does not show it.
        fragmentViewModel.filesLiveData.observe(viewLifecycleOwner, Observer { resource ->
            if (resource == null) return@Observer

            handleResourceResult(resource,
                successesAction = {
                    if (it != null && it.isNotEmpty()) {
                        adapter.replace(it)
                        binding.frgTransferFilesListEmpty.visibility = View.GONE
                        binding.frgTransferFilesListRecyclerView.visibility = View.VISIBLE
                    } else {
                        binding.frgTransferFilesListEmpty.visibility = View.VISIBLE
                        binding.frgTransferFilesListRecyclerView.visibility = View.GONE
                    }
                },
                errorAction = {_,throwable ->
                    if (throwable is FolderNotFoundException) {
                        (activity as? FolderContainer)?.handleCurrentFolderNotFound()
                    }
                },
                showLoading = resource.data == null)

        })
        // On success the list scrolls to the top and the new folder is opened at once through
        // selectFolder. A name clash shows a long message, and a missing current folder goes to
        // handleCurrentFolderNotFound.
        fragmentViewModel.newFolderCreatedEvent.observe(viewLifecycleOwner, Observer { resource ->
            handleResourceResult(resource,
                successesAction = {
                    if (it == null) return@handleResourceResult
                    binding.frgTransferFilesListRecyclerView.scrollToPosition(0)
                    (activity as? FolderContainer)?.selectFolder(it.patch)
                },
                errorAction = {_,throwable ->
                    if (throwable is FolderNotFoundException) {
                        (activity as? FolderContainer)?.handleCurrentFolderNotFound()
                    }
                    if (throwable is FolderNameAlreadyExist) {
                        showLongMessage(R.string.object_with_same_name_exist, true)
                    }
                })
        })

        // Only resources that carry data are forwarded to the container.
        fragmentViewModel.currentFolderLiveData.observe(viewLifecycleOwner, Observer {resource ->
            resource?.data?.let {
                (activity as? FolderContainer)?.updateFolder(it)
            }
        })
    }


    companion object {
        private const val FOLDER_PATH_KEY = "folder_path_key"
        private const val DISABLED_CONTENTS_IDS = "disabled_contents"

        /**
         * For example, newInstance(path, listOf(3L, 7L)) stores longArrayOf(3, 7), and
         * onActivityCreated turns it back into the list [3, 7].
         */
        fun newInstance(folderPath: FexStorageItem.Path, dissabledContentsIds: List<Long>?): TransferFolderSelectorFragment {
            val fragment = TransferFolderSelectorFragment()
            val args = Bundle()
            args.putParcelable(FOLDER_PATH_KEY, folderPath)
            dissabledContentsIds?.let {
                args.putLongArray(DISABLED_CONTENTS_IDS, dissabledContentsIds.toLongArray())
            }
            fragment.arguments = args
            return fragment
        }
    }
}
