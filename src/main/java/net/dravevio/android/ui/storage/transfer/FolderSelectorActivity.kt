/*
 * Lets the user pick a destination folder for moving, copying or uploading storage items, then
 * either hands the choice back to the caller or starts the upload itself. onCreate takes a folder
 * path from saved state or the intent and asks the view model to load it. Each successful load
 * runs init, which works out the mode, sets up the buttons and pushes one
 * TransferFolderSelectorFragment per folder in the path's stack. The fragments report back through
 * the FolderContainer methods, which keep selectedFolder and currentFolderPath current. The items
 * being transferred pass through SharedFilesTemporaryHolder rather than the intent, and an
 * ACTION_SEND or ACTION_SEND_MULTIPLE intent always selects upload mode.
 */
package net.dravevio.android.ui.storage.transfer

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.ActSelectorBinding
import javax.inject.Inject
import net.dravevio.android.common.Resource
import net.dravevio.android.core.FexNetworkException
import net.dravevio.android.core.FexUnauthorizedException
import net.dravevio.android.core.auth.internal.UserPrefHolder
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.ui.PendingAction
import net.dravevio.android.ui.base.AccountViewModel
import net.dravevio.android.ui.base.BaseInjectableActivity
import net.dravevio.android.ui.base.DialogAction
import net.dravevio.android.ui.base.OnDialogFragmentInteractionListener
import net.dravevio.android.ui.base.RegistratioRequiredDialogFragment
import net.dravevio.android.ui.base.SharedFilesTemporaryHolder
import net.dravevio.android.ui.base.showCarrierWarningUploadDialogFragment
import net.dravevio.android.ui.base.showRegistratioRequiredDialogFragment
import net.dravevio.android.ui.base.startIntent
import net.dravevio.android.ui.storage.FolderContainer
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import net.dravevio.android.upload.Uploader
import net.dravevio.android.utils.NetworkUtils

class FolderSelectorActivity : BaseInjectableActivity(), FolderContainer,
    OnDialogFragmentInteractionListener {
    /**
     * Set by updateFolder when a fragment reports its folder; while it is null, the confirm button
     * only finishes the activity.
     */
    var selectedFolder: FexFolder? = null
    /**
     * Invoked by the add_folder menu item; while it is null that item does nothing.
     */
    var createFolderCurrentCallback: (() -> Unit)? = null
    /**
     * Replaced on each successful load and by updateFolderPath, and saved in onSaveInstanceState,
     * so a recreated activity reopens the last folder shown.
     */
    private var currentFolderPath: FexStorageItem.Path? = null
    /**
     * Null until init resolves it; onCreateOptionsMenu inflates nothing while it is null.
     */
    private var mode: Mode? = null
    /**
     * Filled from SharedFilesTemporaryHolder only when still null, so a later init keeps the same
     * list; it is written back to the holder on save and on a move or copy result.
     */
    private var storageItems: List<FexStorageItem>? = null
    private val shareUris = mutableListOf<Uri>()
    /**
     * init can run more than once, and this flag keeps the back stack listener from being
     * registered twice.
     */
    private var backStackListenerAdded = false

    lateinit var binding: ActSelectorBinding
    private lateinit var folderSelectorActivityViewModel: FolderSelectorActivityViewModel
    private lateinit var accountViewModel: AccountViewModel

    /**
     * The factory is lateinit, so it must be injected before onCreate reaches the
     * ViewModelProviders calls.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_scale_up, R.anim.activity_slide_down)
        binding = DataBindingUtil.setContentView(this, R.layout.act_selector)
        binding.selectorToolbar.title = getString(R.string.storage)

        accountViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(AccountViewModel::class.java)
        folderSelectorActivityViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(FolderSelectorActivityViewModel::class.java)

        // Saved state wins over the intent extra. Both may be missing, which leaves the path null
        // for the first load.
        currentFolderPath =
            savedInstanceState?.getParcelable(CURRENT_FOLDER_PATH_KEY) ?: intent?.extras?.getParcelable(
                CURRENT_FOLDER_PATH_KEY
            )
        showLoadingDialog()
        folderSelectorActivityViewModel.folderLiveData.observe(
            this,
            object : Observer<Resource<FexFolder>> {
                override fun onChanged(resource: Resource<FexFolder>?) {
                    // A null resource or any other status falls through to the empty branch and
                    // changes nothing.
                    when (resource?.status) {
                        Resource.Status.LOADING -> {
                            showLoadingDialog()
                        }
                        Resource.Status.ERROR -> {
                            hideLoadingDialog()
                            when (resource.exception) {
                                // An unauthorized session stores any shared URIs as a pending
                                // upload and shows the registration dialog; onDialogAction then
                                // closes the activity.
                                FexUnauthorizedException -> {
                                    fillPendingActionAndFinish(intent)
                                    return
                                }
                                // A network error only shows a message: there is no retry, and the
                                // screen stays as it was.
                                FexNetworkException -> {
                                    showShortErrorMessage(R.string.no_internet)
                                    return
                                }
                                else -> {

                                }
                            }
                            // Any other error treats the folder as missing. With no path, or at
                            // root, there is nothing to fall back to, so the activity finishes.
                            // Otherwise the path is cleared and loadFolder() runs without it. If
                            // that reload fails too, the path is now null and the second error
                            // finishes the activity.
                            showShortErrorMessage(R.string.folder_not_found_error)
                            if ((currentFolderPath == null) || currentFolderPath?.isRoot() == true) {
                                finish()
                                return
                            }
                            currentFolderPath = null
                            folderSelectorActivityViewModel.loadFolder()
                        }
                        Resource.Status.SUCCESS -> {
                            hideLoadingDialog()
                            // A success that lacks data or a patch is ignored. Otherwise init gets
                            // the original savedInstanceState, so the saved mode wins on every
                            // load.
                            resource.data?.patch?.let { patch ->
                                currentFolderPath = patch
                                init(savedInstanceState, patch)
                            }
                        }
                        else -> {}
                    }
                }
            })
        // Starts the first load, possibly with a null path.
        folderSelectorActivityViewModel.loadFolder(currentFolderPath)
    }

    /**
     * storageItems goes into the static holder rather than the bundle. The new instance picks it
     * up in init because its own field starts out null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(CURRENT_FOLDER_PATH_KEY, currentFolderPath)
        outState.putSerializable(TRANSFER_MODE_KEY, mode)
        SharedFilesTemporaryHolder.setFiles(storageItems)
        super.onSaveInstanceState(outState)
    }

    private fun init(savedInstanceState: Bundle?, patch: FexStorageItem.Path) {
        // The mode is taken from saved state first and the intent extra second; the share actions
        // below override both.
        var targetMode = savedInstanceState?.getSerializable(TRANSFER_MODE_KEY) as Mode? ?: intent?.extras?.getSerializable(TRANSFER_MODE_KEY) as Mode?
        if (storageItems == null) {
            storageItems = SharedFilesTemporaryHolder.getFiles()
        }
        // Content shared from another app always selects an upload target
        shareUris.clear() // init runs on every SUCCESS (twice after a rotation): the uris are taken once
        // Example: ACTION_SEND with type "image/png" and one stream adds that URI and forces
        // upload mode, even if the extra asked for copy.
        targetMode = when {
            Intent.ACTION_SEND == intent.action && intent.type != null -> {
                val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                if (uri != null) {
                    shareUris.add(uri)
                }
                Mode.SELECT_TARGET_FOR_UPLOAD
            }
            Intent.ACTION_SEND_MULTIPLE == intent.action && intent.type != null -> {
                // A multiple share may carry no EXTRA_STREAM, which leaves shareUris empty.
                intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.let { shareUris.addAll(it) }
                Mode.SELECT_TARGET_FOR_UPLOAD
            }
            else -> {
                targetMode
            }
        }
        // With neither a share action nor a mode extra, there is no task to perform, so the
        // activity closes.
        if (targetMode == null) {
            finish()
            return
        }
        mode = targetMode

        // Move or copy with no items finishes, and any mode with an empty list finishes. Upload
        // with a null list goes on, since shareUris carries what gets uploaded.
        if ((mode != Mode.SELECT_TARGET_FOR_UPLOAD && storageItems == null) || storageItems?.isEmpty() == true) {
            finish()
            return
        }

        // Because init may run several times, the toolbar is installed only once.
        if (supportActionBar == null) {
            setSupportActionBar(binding.selectorToolbar)
        }
        supportActionBar?.setDisplayShowTitleEnabled(false)

        when (mode) {
            Mode.SELECT_TARGET_FOR_MOVE -> {
                binding.actSelectorConfirmButton.setText(R.string.move)
                binding.actSelectorFileName.setText(R.string.pick_folder)
            }

            Mode.SELECT_TARGET_FOR_COPY -> {
                binding.actSelectorConfirmButton.setText(R.string.insert)
                binding.actSelectorFileName.setText(R.string.pick_folder_copy)
            }

            Mode.SELECT_TARGET_FOR_UPLOAD -> {
                binding.actSelectorConfirmButton.setText(R.string.upload)
                binding.actSelectorFileName.setText(R.string.pick_folder_upload)
            }
            else -> {

            }

        }

        if (!backStackListenerAdded) {
            backStackListenerAdded = true
            // After each back stack change, the last TransferFolderSelectorFragment in the
            // manager's list has its onResume called directly, so the fragment now on top runs its
            // resume logic again.
            supportFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChanged() {
                    supportFragmentManager.fragments.findLast {
                        it is TransferFolderSelectorFragment
                    }?.apply {
                        if (this is TransferFolderSelectorFragment) {
                            onResume()
                        }
                    }
                }
            })
        }
        binding.actSelectorCancelButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Cancelling an upload opens the explorer with a null folder id before closing.
                // Cancelling a move or copy just finishes without setting a result.
                if (mode == Mode.SELECT_TARGET_FOR_UPLOAD) {
                    startActivity(StorageExplorerActivity.getIntent(this@FolderSelectorActivity, null))
                }
                finish()
            }

        })
        binding.actSelectorConfirmButton.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                applyAction()
            }

        })
        // Upload needs READ_EXTERNAL_STORAGE; a refusal closes the activity in
        // onRequestPermissionsResult.
        if (mode == Mode.SELECT_TARGET_FOR_UPLOAD && !isUploadPermissionGranted()) {
            requestUploadPermission()
        }

        addFragmentsStack(patch)
    }

    /**
     * The stack is built only when no selector fragment exists yet. After a rotation the
     * FragmentManager has already restored them, and a second SUCCESS must not push duplicates.
     * Each folder in getFolderPathStack gets its own reorderable transaction, root first as the
     * stack yields them.
     */
    private fun addFragmentsStack(folderPath: FexStorageItem.Path) {
        val fragments = supportFragmentManager.fragments
        val foldersFragments = ArrayList<Any>()
        for (fragment in fragments) {
            if (fragment is TransferFolderSelectorFragment) {
                foldersFragments.add(fragment)
            }
        }

        if (foldersFragments.isEmpty()) {
            for (currentFolderPath in folderPath.getFolderPathStack()) {
                selectFolder(currentFolderPath, true)
            }
        }
    }

    private fun isUploadPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    private fun requestUploadPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), UPLOAD_PERMISSION_REQUEST)
    }


    /**
     * It does not finish itself: the activity stays until the registration dialog answers and
     * onDialogAction calls finishAffinity.
     */
    private fun fillPendingActionAndFinish(intent: Intent) {
        if (Intent.ACTION_SEND == intent.action && intent.type != null) {
            val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            if (uri != null) {
                shareUris.add(uri)
            }
            // createUpload may return null, in which case nothing is saved.
            PendingAction.createUpload(shareUris)?.save()
        } else if (Intent.ACTION_SEND_MULTIPLE == intent.action && intent.type != null) {
            intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.let { shareUris.addAll(it) }
            PendingAction.createUpload(shareUris)?.save()
        }
        showRegistratioRequiredDialogFragment(
            supportFragmentManager,
            RegistratioRequiredDialogFragment.Purpose.UPLOAD
        )
    }

    /**
     * Accepting registration starts the intent from startIntent(), and declining clears the
     * pending action; either way finishAffinity closes this task's activities. An allowed carrier
     * warning uploads to selectedFolder and opens the explorer there. A refusal, or no selected
     * folder, leaves the activity open.
     */
    override fun onDialogAction(action: DialogAction) {
        if (action is DialogAction.RegistratioRequiredDialogFragmentAction) {
            if (action.accepted) {
                startActivity(startIntent())
            } else {
                PendingAction.clear()
            }
            finishAffinity()
        } else if (action is DialogAction.CarrierWarningDialogFragmentUploadAction) {
            if (action.isAllowed) {
                selectedFolder?.also {
                    Uploader.INSTANCE.uploadFiles(shareUris, it)
                    startActivity(StorageExplorerActivity.getIntent(this, it.id))
                    finish()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == UPLOAD_PERMISSION_REQUEST) {
            // An empty grantResults, as when the request is interrupted, counts as a refusal.
            if (!(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                finish()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu holds the add_folder item. It is inflated only once a mode is known; before
        // that the menu is empty but still shown.
        if (mode == Mode.SELECT_TARGET_FOR_COPY || mode == Mode.SELECT_TARGET_FOR_MOVE || mode == Mode.SELECT_TARGET_FOR_UPLOAD) {
            menuInflater.inflate(R.menu.file_transfer_menu, menu)
        }
        return true
    }

    private fun applyAction() {
        val folder = selectedFolder
        if (folder != null) {
            resultTransferAction(folder)
        } else {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow behaves like back, popping one folder or closing at the first
            // one.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.add_folder -> {
                createFolderCurrentCallback?.invoke()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every exit, including those from init and the dialogs, plays the same transition used on
     * entry.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_scale_up, R.anim.activity_slide_down)
    }

    override fun handleCurrentFolderNotFound() {
        showLongErrorMessage(R.string.folder_not_found_error)
        // Going back leaves the missing folder for its parent, or closes the activity if it was
        // the only entry.
        onBackPressed()
    }

    override fun updateFolderPath(folderPath: FexStorageItem.Path) {
        currentFolderPath = folderPath
        // The up arrow shows only below root, and a folder without a name gets an empty title.
        supportActionBar?.setDisplayHomeAsUpEnabled(!folderPath.isRoot())
        binding.selectorToolbar.title = when {
            folderPath.isRoot() -> getString(R.string.storage)
            else -> folderPath.name ?: ""
        }
        // In move mode, confirm is disabled when the shown folder is the current parent of the
        // first item, since moving there changes nothing. Example: first item's parentId 7 and
        // folder id 7 gives disabled; only the first item is compared. Non-empty storageItems is
        // ensured by init.
        if (mode == Mode.SELECT_TARGET_FOR_MOVE) {
            binding.actSelectorConfirmButton.isEnabled = storageItems?.first()?.patch?.parentId != folderPath.id
        }
    }

    override fun updateFolder(fexFolder: FexFolder) {
        selectedFolder = fexFolder
        updateFolderPath(fexFolder.patch)
    }

    override fun onBackPressed() {
        // With one entry or fewer, popping would leave an empty container, so the activity closes
        // instead.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun selectFolder(folderPath: FexStorageItem.Path) {
        selectFolder(folderPath, false)
    }

    /**
     * The tag is the fragment class name plus the folder id, so id 42 maps to exactly one
     * fragment, and the back stack entry is named "42". An existing fragment is reused. A new one
     * receives the ids of the items being transferred.
     */
    fun selectFolder(folderPath: FexStorageItem.Path, isReorderingAllowed: Boolean = false) {
        val id = folderPath.id.toString()
        val tag = TransferFolderSelectorFragment::class.java.name + id
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            val itemIds = storageItems?.map {
                it.id
            }
            fragment = TransferFolderSelectorFragment.newInstance(folderPath, itemIds)
        }
        // A fragment already in the container is not replaced or pushed again.
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.act_selector_container, fragment, tag)
                .addToBackStack(id)
                .setReorderingAllowed(isReorderingAllowed)
                .commit()
        }
    }

    private fun resultTransferAction(folder: FexFolder) {

            when (mode) {
                // Move and copy only return the target and mode. The items go back into the
                // holder, and the caller is expected to read them when it handles
                // TRANSFER_SELECTOR_RESPONSE_CODE.
                Mode.SELECT_TARGET_FOR_MOVE, Mode.SELECT_TARGET_FOR_COPY -> {
                    val resultIntent = Intent()
                    val param = Bundle()
                    param.putSerializable(TRANSFER_MODE_KEY, mode)
                    param.putParcelable(TARGET_FOLDER_KEY, folder)
                    resultIntent.putExtras(param)
                    SharedFilesTemporaryHolder.setFiles(storageItems)
                    setResult(TRANSFER_SELECTOR_RESPONSE_CODE, resultIntent)
                    finish()
                }
                Mode.SELECT_TARGET_FOR_UPLOAD -> {
                    // Off Wi-Fi without carrier data enabled, the warning dialog decides, and its
                    // answer arrives in onDialogAction. If the user chose never to be asked, this
                    // branch does nothing and the activity stays open.
                    if (!NetworkUtils.isWiFiConnected() && !UserPrefHolder.carrierDataEnabled) {
                        if (!UserPrefHolder.carrierDataNeverAskAgain) {
                            showCarrierWarningUploadDialogFragment(supportFragmentManager, "", shareUris)
                        }
                    } else {
                        // Uploads every shared URI to the chosen folder, then opens the explorer
                        // at that folder.
                        Uploader.INSTANCE.uploadFiles(shareUris, folder)
                        startActivity(StorageExplorerActivity.getIntent(this, folder.id))
                        finish()
                    }
                }
                else -> {

                }
            }

    }

    enum class Mode {
        SELECT_TARGET_FOR_COPY,
        SELECT_TARGET_FOR_MOVE,
        SELECT_TARGET_FOR_UPLOAD
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to recognise the storage permission answer.
         */
        private const val UPLOAD_PERMISSION_REQUEST = 102

        const val CURRENT_FOLDER_PATH_KEY = "current_folder_path_key"
        const val TRANSFER_MODE_KEY = "select_mode_key"
        const val TARGET_FOLDER_KEY = "target_folder_key"

        const val TRANSFER_SELECTOR_REQUEST_CODE = 910
        /**
         * Used as the result code in setResult in place of RESULT_OK.
         */
        const val TRANSFER_SELECTOR_RESPONSE_CODE = 911
    }
}
