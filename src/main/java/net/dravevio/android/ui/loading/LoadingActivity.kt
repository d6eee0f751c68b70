/*
 * Shows the upload queue for a folder: LoadingViewModel supplies sectioned presentation items,
 * which the activity renders in a header-decorated list, switching between an empty view and the
 * list and showing a resume-all button when needed. Row actions arrive through
 * FilesOperationHandler and reach the view model only for upload rows, with tracking events for
 * cancel and retry. The folder comes from saved state or the launching intent under "folder_key"
 * and is pushed into the view model on create and on resume. The activity is registered as an
 * Uploader observer only between onResume and onPause.
 */
package net.dravevio.android.ui.loading

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.ActLoadingBinding

import javax.inject.Inject

import net.dravevio.android.storage.FexFolder
import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.storage.BaseFileManagerInjectableActivity
import net.dravevio.android.ui.storage.explorer.FilesOperationHandler
import net.dravevio.android.ui.storage.explorer.HeaderFilesListAdapter
import net.dravevio.android.ui.storage.explorer.SectionedHolder
import net.dravevio.android.ui.storage.explorer.StoragePresentationItem
import net.dravevio.android.ui.storage.explorer.StringHeaderFilesListAdapter
import net.dravevio.android.ui.storage.explorer.UploadPresentationItemAdapter
import net.dravevio.android.upload.UploadItem
import net.dravevio.android.upload.Uploader
import net.dravevio.android.utils.HeaderItemDecoration

class LoadingActivity : BaseFileManagerInjectableActivity(), FilesOperationHandler, Uploader.UploaderObserver {

    private lateinit var binding: ActLoadingBinding
    private lateinit var adapter: StringHeaderFilesListAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created in onCreate from viewModelFactory, so injection has to finish before onCreate reads
     * the factory.
     */
    lateinit var viewModel: LoadingViewModel

    /**
     * May stay null; the title is then left unchanged and the view model receives a null
     * currentFolder.
     */
    private var fexFolder: FexFolder? = null

    override fun cancelUploading(item: StoragePresentationItem) {
        // Only upload rows carry an UploadItem; other item types are ignored.
        if (item is UploadPresentationItemAdapter) {
            trackEvent(FileFexTracking.create(FileFexTracking.FileEvent.cancel_loading_button))
            viewModel.cancel(item.uploadItem)
        }
    }


    override fun pauseUploading(item: StoragePresentationItem) {
        if (item is UploadPresentationItemAdapter) {
            viewModel.pause(item.uploadItem)
        }
    }


    override fun retryUpload(item: StoragePresentationItem) {
        // When checkNetwork returns false, the retry is dropped before any tracking event is sent.
        if (!checkNetwork()) {
            return
        }
        if (item is UploadPresentationItemAdapter) {
            trackEvent(FileFexTracking.create(FileFexTracking.FileEvent.refresh_loading_button))
            viewModel.restoreFailedItem(item.uploadItem)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Home also falls through to super, so the returned value comes from the base class.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoadingViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.act_loading)

        // Saved state takes priority over the intent extra, so a recreated activity keeps the
        // folder it last saved.
        fexFolder = savedInstanceState?.getParcelable<FexFolder>("folder_key") ?: intent?.getParcelableExtra<FexFolder>("folder_key")
        viewModel.currentFolder = fexFolder

        // The toolbar is installed only when no action bar exists yet; an existing one is kept.
        if (supportActionBar == null) {
            setSupportActionBar(binding.actLoadingToolbar)
        }
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            fexFolder?.let { folder -> supportActionBar?.title = folder.name }
        }
        adapter = StringHeaderFilesListAdapter(this, this, HeaderFilesListAdapter.LayoutType.DEFAULT)
        // With no item animator, each replace() redraws rows without change animations.
        binding.actLoadingQueueRecyclerView.itemAnimator = null
        binding.actLoadingQueueRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.actLoadingQueueRecyclerView.adapter = adapter
        binding.actLoadingQueueRecyclerView.addItemDecoration(HeaderItemDecoration(adapter))

        viewModel.currentLiveData.observe(this, object : Observer<List<SectionedHolder<String, StoragePresentationItem, String>>?> {
            override fun onChanged(items: List<SectionedHolder<String, StoragePresentationItem, String>>?) {
                // A null or empty list shows the empty view; in that branch the resume button
                // keeps whatever visibility it had before.
                if (items != null && items.isNotEmpty()) {
                    binding.actLoadingEmptyQueueView.visibility = View.GONE
                    binding.actLoadingQueueRecyclerView.visibility = View.VISIBLE

                    adapter.replace(items)
                    // Collects rows whose upload is UNCOMPLETED or PAUSED; for example, one PAUSED
                    // upload among three completed ones makes the resume button visible.
                    val unloadedUploadItems = mutableListOf<SectionedHolder<String, StoragePresentationItem, String>>()
                    items.forEach { holder ->
                        val item = holder.item
                        if (item is UploadPresentationItemAdapter &&
                                listOf(UploadItem.LoadingStatus.UNCOMPLETED, UploadItem.LoadingStatus.PAUSED).contains(item.status)) {
                            unloadedUploadItems.add(holder)
                        }
                    }
                    binding.actLoadingResumeButton.visibility = if (unloadedUploadItems.isNotEmpty()) View.VISIBLE else View.GONE
                } else {
                    binding.actLoadingEmptyQueueView.visibility = View.VISIBLE
                    binding.actLoadingQueueRecyclerView.visibility = View.GONE
                }
            }
        })
        binding.actLoadingResumeButton.setOnClickListener {
            trackEvent(FileFexTracking.create(FileFexTracking.FileEvent.refresh_all_loading_button))
            resumeAll()
        }
        binding.actLoadingCancelButton.setOnClickListener {
            trackEvent(FileFexTracking.create(FileFexTracking.FileEvent.cancel_all_loading_button))
            cancelAll()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // Overwrites the folder read in onCreate; if the bundle lacks the key it becomes null, and
        // onResume then passes that null to the view model.
        this.fexFolder = savedInstanceState?.getParcelable("folder_key")
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // The folder goes into the bundle before super runs, next to the framework's own saved
        // state.
        outState.putParcelable("folder_key", fexFolder)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        fexFolder?.let { supportActionBar?.title = it.name }
        // Sent again on each resume so the view model holds the folder from
        // onRestoreInstanceState, which runs after onCreate.
        viewModel.currentFolder = fexFolder
        Uploader.INSTANCE.registerObserver(this)
    }


    override fun onPause() {
        super.onPause()
        // Pairs with registration in onResume, so the activity gets no uploader callbacks while
        // paused.
        Uploader.INSTANCE.unregisterObserver(this)
    }

    fun cancelAll() {
        // Delegates straight to the view model; tracking happens in the button's click listener,
        // not here.
        viewModel.removeAll()
    }

    fun resumeAll() {
        viewModel.restoreAll()
    }
}
