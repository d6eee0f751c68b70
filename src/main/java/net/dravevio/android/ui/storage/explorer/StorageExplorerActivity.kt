/*
 * Hosts a stack of folder screens, one FolderExplorerFragment per opened folder, each pushed on
 * the fragment back stack under its folder id. At startup and on each new intent, handleIntent
 * asks storageExplorerViewModel for either the root folder or a requested folder's stack.
 * Observers given this activity route the results back into it, and the visible fragment reports
 * its folder through updateFolderPath and updateFolder, which set the toolbar, back button, menu
 * and action button. lastFolderPath is the shared state linking these steps: it is saved across
 * recreation, guards against reloading the folder already shown, and detects stale stacks. Drawer
 * callbacks open other screens, most of them only after checkNetwork passes, while
 * AccountViewModel is refreshed at several points and its results drive the user header, feedback
 * prompt and trial tariffs.
 */
package net.dravevio.android.ui.storage.explorer

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.google.zxing.integration.android.IntentIntegrator
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.ActStorageExplorerBinding

import javax.inject.Inject

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import net.dravevio.android.audio.FexAudioPlayer
import net.dravevio.android.audio.PlayerObserver
import net.dravevio.android.common.Resource
import net.dravevio.android.core.FexAccount
import net.dravevio.android.core.auth.internal.UserPrefHolder
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.support.ZendeskHelper
import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.FileFexTracking.FileEvent
import net.dravevio.android.tracking.ItemsCount
import net.dravevio.android.tracking.NavigationFexTracking
import net.dravevio.android.tracking.NavigationFexTracking.NavigationEvent
import net.dravevio.android.tracking.setSubscribed
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.DeeplinkPayload
import net.dravevio.android.ui.base.AccountViewModel
import net.dravevio.android.ui.base.BaseFeedbackDialog.FeedbackAction
import net.dravevio.android.ui.base.DialogAction
import net.dravevio.android.ui.base.FolderDrawerController
import net.dravevio.android.ui.base.FolderDrawerController.FolderDrawerControllerHandler
import net.dravevio.android.ui.base.UserUiPresentation
import net.dravevio.android.ui.base.loadingIntent
import net.dravevio.android.ui.base.openFolderContent
import net.dravevio.android.ui.base.profileIntent
import net.dravevio.android.ui.base.profileSettingsIntent
import net.dravevio.android.ui.base.profileSubscriptionsIntent
import net.dravevio.android.ui.base.runQrCodeScanning
import net.dravevio.android.ui.base.showFeedbackDialogFragment
import net.dravevio.android.ui.base.showSupportDialogFragment
import net.dravevio.android.ui.base.trashIntent
import net.dravevio.android.ui.storage.BaseFileManagerInjectableActivity
import net.dravevio.android.ui.storage.FolderContainer
import net.dravevio.android.ui.view.FadeAnimationHelper
import net.dravevio.android.ui.view.fab.FloatingActionsMenu
import net.dravevio.android.ui.view.fab.FloatingActionsMenu.FabActionListener
import net.dravevio.android.upload.UploadItem
import net.dravevio.android.upload.UploadItem.LoadingStatus
import net.dravevio.android.upload.UploadResult
import net.dravevio.android.utils.openPlayMarket

import timber.log.Timber

class StorageExplorerActivity : BaseFileManagerInjectableActivity(), FolderContainer, FolderDrawerControllerHandler {

    /**
     * Set by the first back press at the root and cleared by a delayed post 2000 ms later, so only
     * a second press inside that window finishes the activity.
     */
    private var doubleBackToExitPressedOnce = false
    companion object {
        /**
         * Bundle keys for the two folder paths written in onSaveInstanceState and read back in
         * both onCreate and onRestoreInstanceState.
         */
        private const val LAST_FOLDER_PATH_KEY = "last_folder_path_key"
        private const val ROOT_FOLDER_PATH_KEY = "root_folder_path_key"
        /**
         * Intent extra holding a folder id; getIntent omits it when no folder is requested, and
         * handleIntent then reads the -1 default and loads the root.
         */
        private const val REQUESTED_FOLDER_ID = "requested_folder_id"

        /**
         * Both sizes are in dp and are multiplied by display density in the drawer-width layout
         * listener.
         */
        private const val NAV_BAR_HEIGHT = 56
        private const val MAX_DRAWER_WIDTH = 400

        /**
         * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance forward instead of stacking a
         * new one, so a requested folder can arrive through onNewIntent rather than onCreate.
         */
        fun getIntent(context: Context, requestedFolder: Long?): Intent {
            return Intent(context, StorageExplorerActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                if (requestedFolder != null) {
                    putExtra(REQUESTED_FOLDER_ID, requestedFolder)
                }
            }
        }
    }

    lateinit var binding: ActStorageExplorerBinding
    lateinit var folderDrawerController: FolderDrawerController

    /**
     * Updated only by updateFolderPath; handleIntent compares its id to skip reloading the folder
     * already shown, and isStackConsistent compares its parent to spot a stale stack.
     */
    var lastFolderPath: FexStorageItem.Path? = null
    /**
     * Saved and restored together with lastFolderPath; this class only persists it and never
     * assigns it from folder data.
     */
    var rootFolderPath: FexStorageItem.Path? = null
    private lateinit var accountViewModel: AccountViewModel
    /**
     * Once handleEmptyState sets this, onCreateOptionsMenu adds no items, and nothing in this
     * class sets it back.
     */
    private var isEmptyState: Boolean = false

    internal lateinit var storageExplorerViewModel: StorageExplorerViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme)
        // Created before the layout and observers so that the observer registrations further down
        // can use it.
        storageExplorerViewModel = ViewModelProviders.of(this, viewModelFactory)[StorageExplorerViewModel::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.act_storage_explorer)
        with(binding) {
            actObjectExplorerToolbar.setTitle(R.string.storage)
            // The toolbar is installed as the action bar only when none exists yet, and the home
            // button is enabled so android.R.id.home reaches onOptionsItemSelected.
            with(supportActionBar) {
                if (this == null) {
                    with(this@StorageExplorerActivity) {
                        setSupportActionBar(actObjectExplorerToolbar)
                        supportActionBar?.apply {
                            setHomeButtonEnabled(true)
                            setDisplayHomeAsUpEnabled(true)
                        }
                    }
                }
            }
            // The activity is passed both as host and as drawer handler, so drawer items come back
            // as the show* callbacks below; enableBackButton(true) matches what updateFolderPath
            // passes for the root folder.
            folderDrawerController = FolderDrawerController(actObjectExplorerDrawer, actObjectExplorerToolbar, this@StorageExplorerActivity, this@StorageExplorerActivity)
            folderDrawerController.enableBackButton(true)
            actObjectExplorerDrawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) {
                    super.onDrawerOpened(drawerView)
                    // Each time the drawer opens, user data is re-requested with true, so the
                    // drawer header can show current account data.
                    accountViewModel.requestUserData(true)
                }
            })
            actObjectExplorerCollapsingToolbar.isTitleEnabled = false
            invalidateOptionsMenu()
            changeFabVisibilityState(true)

            // Restored here as well as in onRestoreInstanceState, because handleIntent at the end
            // of onCreate reads lastFolderPath and onRestoreInstanceState only runs after
            // onCreate.
            lastFolderPath = savedInstanceState?.getParcelable(LAST_FOLDER_PATH_KEY)
            rootFolderPath = savedInstanceState?.getParcelable(ROOT_FOLDER_PATH_KEY)
            // Both FAB items collapse the menu, then forward the click to the last attached
            // fragment implementing FabActionListener; if none is attached, the click only
            // collapses and tracks.
            actObjectExplorerFabCreateFolder.setOnClickListener {
                actObjectExplorerFabAction.collapse()
                trackEvent(FileFexTracking.create(FileEvent.create_new_folder_button))
                supportFragmentManager.fragments
                    .mapNotNull { it as? FabActionListener }
                    .lastOrNull()?.onNewFolderClick()
            }
            actObjectExplorerFabUploadFiles.setOnClickListener {
                actObjectExplorerFabAction.collapse()
                trackEvent(FileFexTracking.create(FileEvent.file_upload_button))
                supportFragmentManager.fragments
                    .mapNotNull { it as? FabActionListener }
                    .lastOrNull()?.onUploadClick()
            }
            // The fade overlay collapses the action menu when tapped, and FadeMenuListener
            // receives the menu's expand and collapse updates together with this helper.
            with(FadeAnimationHelper(actObjectExplorerFadeLayout)) {
                setOnClickAction {
                    binding.actObjectExplorerFabAction.collapse()
                }

                actObjectExplorerFabAction.setOnClickListener {
                    trackEvent(FileFexTracking.create(FileEvent.action_button))
                    actObjectExplorerFabAction.toggle()
                }

                actObjectExplorerFabAction.setOnFloatingActionsMenuUpdateListener(FadeMenuListener(this))
            }

            actMainNavView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first so the width is set only once, on the
                    // first layout pass.
                    actMainNavView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val params = actMainNavView.layoutParams
                    // Drawer width is the smaller of screen width minus 56 dp and 400 dp; for
                    // example, 1080 px at density 3 gives min(1080 − 168, 1200) = 912 px.
                    val min = min(resources.displayMetrics.widthPixels - NAV_BAR_HEIGHT * resources.displayMetrics.density, MAX_DRAWER_WIDTH * resources.displayMetrics.density)
                    params.width = min.toInt()
                    actMainNavView.layoutParams = params
                }
            })

            // Uses the same factory and activity scope as the explorer view model, so the instance
            // outlives configuration changes.
            accountViewModel = with(ViewModelProviders.of(this@StorageExplorerActivity, viewModelFactory)) {
                get(AccountViewModel::class.java)
            }
            accountViewModel.requestUserData(true)
            // A null resource is ignored, ERROR goes to handleException, and other statuses do
            // nothing; only SUCCESS with non-null data updates the UI.
            accountViewModel.currentUser.observe(this@StorageExplorerActivity, Observer { userData: Resource<FexAccount.AccountInfo>? ->
                if (userData == null) return@Observer
                when (userData.status) {
                    Resource.Status.SUCCESS -> {
                        val user = userData.data
                        if (user != null) {
                            // Order within success: subscription flag, drawer user, support
                            // identity with missing names or emails sent as empty strings,
                            // feedback prompt, then the trial tariffs screen.
                            setSubscribed(user.isSubscribed)
                            val userModel = UserUiPresentation(user)
                            setUser(userModel)
                            with(ZendeskHelper) {
                                user.profile?.let {
                                    setCurrentUser(
                                        it.firstName ?: "",
                                        it.id.toString(),
                                        it.email ?: ""
                                    )
                                }
                                // dropCounter is called right after showing the dialog, so
                                // shouldShowFeedbackDialog is consulted afresh on later user
                                // updates.
                                if (shouldShowFeedbackDialog()) {
                                    showFeedbackDialogFragment(this@StorageExplorerActivity)
                                    dropCounter()
                                }
                            }
                            // The flag is written before opening tariffs, so later SUCCESS
                            // emissions skip this step while the stored flag stays true.
                            if (user.isTrial && !UserPrefHolder.trialDialogShown) {
                                UserPrefHolder.trialDialogShown = true
                                userModel.openTariffs(this@StorageExplorerActivity)
                            }
                        }
                    }
                    Resource.Status.ERROR -> handleException(userData.exception)
                    else -> {}
                }
            })
            with(storageExplorerViewModel) {
                openObjectEvent.observe(this@StorageExplorerActivity, DeeplinkPayloadObserver(this@StorageExplorerActivity))
                // Counts may be null when the emitted value is null; the tracking call receives
                // them as they are and the same error message is shown in every case.
                notEnoughStorageViewModel.observe(this@StorageExplorerActivity, Observer<ItemsCount> {
                    trackEvent(FileEvent.file_download_fail, it?.filesCount, it?.foldersCount)
                    showShortErrorMessage(R.string.download_err_free_space)
                })
                rootFolderEvent.observe(this@StorageExplorerActivity, RootFolderObserver(this@StorageExplorerActivity))
                // Every emitted upload list recomputes the uploads menu item through
                // updateLoadingBage; a null list is ignored.
                uploadingItems.observe(this@StorageExplorerActivity, Observer {
                    it?.let { items -> updateLoadingBage(items) }
                })
                folderPathEvent.observe(
                    this@StorageExplorerActivity,
                    FolderPathObserver(this@StorageExplorerActivity)
                )
            }

            // Runs last, after every observer is registered, so the folder loads it starts have
            // receivers for their results.
            handleIntent(intent)
        }
    }

    private fun handleIntent(intent: Intent?) {
        // A missing extra yields the -1 default and a null intent yields null; both take the root
        // branch. A requested id of 42 while lastFolderPath has id 42 does nothing, so neither the
        // stack nor the root is reloaded.
        val requestedFolder = intent?.extras?.getLong(REQUESTED_FOLDER_ID, -1L)
        if (requestedFolder != null && requestedFolder > 0) {
            if (lastFolderPath == null || requestedFolder != lastFolderPath?.id) {
                storageExplorerViewModel.loadFolderStack(requestedFolder)
            }
        } else {
            storageExplorerViewModel.loadRootFolder()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // RootFolderHandler reads the requested folder from the activity's intent.
        setIntent(intent)
        // Reuses the same decision as onCreate, now with lastFolderPath usually set, so
        // re-requesting the folder already on screen is a no-op.
        handleIntent(intent)
    }

    /**
     * Each back stack entry is popped synchronously before the new stack is built, so no old
     * folder fragment is left beneath it; then one fragment is pushed per folder in the order
     * getFolderPathStack returns them.
     */
    internal fun repopulateFolderFragments(path: FexStorageItem.Path) {
        while (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        }
        path.getFolderPathStack().forEach {
            setFilesExplorerFragment(it, false)
        }
    }

    /**
     * Switches to the maintenance layout: the action button is hidden, the folder menu is emptied
     * through isEmptyState, and invalidateOptionsMenu makes onCreateOptionsMenu run its early
     * return.
     */
    internal fun handleEmptyState() {
        trackEvent(FileEvent.root_folder_fail)
        findViewById<FloatingActionsMenu>(R.id.act_object_explorer_fab_action).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.act_storage_explorer_maintenance).visibility = View.VISIBLE
        folderDrawerController.enableBackButton(true)
        isEmptyState = true
        invalidateOptionsMenu()
    }

    /**
     * Returns early, with no UI change, when the stack is stale; otherwise it records the path,
     * titles root as the storage string and other folders by name, and re-creates the menu so
     * folder actions follow the new back stack depth.
     */
    override fun updateFolderPath(folderPath: FexStorageItem.Path) {
        if (!isStackConsistent(folderPath)) return

        lastFolderPath = folderPath
        val title = if (folderPath.isRoot()) getString(R.string.storage) else folderPath.name
        binding.actObjectExplorerToolbar.title = title
        folderDrawerController.enableBackButton(folderPath.isRoot())
        invalidateOptionsMenu()
        binding.actObjectExplorerFabAction.showMenu()
    }

    /**
     * Applies the same UI updates from a FexFolder but leaves lastFolderPath unchanged; the
     * staleness check uses the folder's patch.
     */
    override fun updateFolder(fexFolder: FexFolder) {
        if (!isStackConsistent(fexFolder.patch)) return

        val title = if (fexFolder.isRootFolder) getString(R.string.storage) else fexFolder.name
        binding.actObjectExplorerToolbar.title = title
        folderDrawerController.enableBackButton(fexFolder.isRootFolder)
        invalidateOptionsMenu()
        binding.actObjectExplorerFabAction.showMenu()
    }

    // Same folder under a different parent means the shown stack is stale, so it gets reloaded.
    private fun isStackConsistent(folderPath: FexStorageItem.Path): Boolean {
        with(lastFolderPath) {
            if (this != null) {
                // Example: shown id 5 with parent 1, incoming id 5 with parent 3, so the stack for
                // 5 is reloaded and the caller skips its update. A different id or a null
                // lastFolderPath passes.
                if (id == folderPath.id && parentId != folderPath.parentId) {
                    storageExplorerViewModel.loadFolderStack(id)
                    return false
                }
            }
        }
        return true
    }

    override fun getMessageHolderView(): View {
        return findViewById<CoordinatorLayout>(R.id.act_object_explorer_coordinator)
    }

    override fun onResume() {
        super.onResume()
        // Each onResume registration is undone in onPause, so the player view is only registered
        // while the activity is in the foreground; the cast throws if the bound view is not a
        // PlayerObserver.
        accountViewModel.requestUserData(false)
        with(FexAudioPlayer) {
            addPlayerObservers(binding.actObjectExplorerFexPlayer as PlayerObserver)
        }
    }

    override fun onPause() {
        super.onPause()
        with(FexAudioPlayer) {
            // The player view is also hidden on pause; nothing in this class makes it visible
            // again, so that is left to the observer callbacks.
            removePlayerObservers(binding.actObjectExplorerFexPlayer as PlayerObserver)
        }
        with(binding.actObjectExplorerFexPlayer) {
            visibility = View.GONE
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Reads the same keys as onCreate, so values set between onCreate and this call are
        // overwritten by the saved ones.
        lastFolderPath = savedInstanceState.getParcelable(LAST_FOLDER_PATH_KEY)
        rootFolderPath = savedInstanceState.getParcelable(ROOT_FOLDER_PATH_KEY)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(LAST_FOLDER_PATH_KEY, lastFolderPath)
        outState.putParcelable(ROOT_FOLDER_PATH_KEY, rootFolderPath)
        // The action menu is collapsed before the state is handed to super.
        binding.actObjectExplorerFabAction.collapse()
        super.onSaveInstanceState(outState)
    }

    fun showActionFab() {
        binding.actObjectExplorerFabAction.showMenu()
    }

    /**
     * Kept between menu rebuilds for updateLoadingBage; before the first menu build it is null,
     * and badge updates are then skipped by the safe calls.
     */
    private var uploadMenuItem: MenuItem? = null
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        Timber.i("onCreateOptionsMenu")
        // Returning true with no items keeps an empty menu while the maintenance layout is shown.
        if (isEmptyState) return true
        menuInflater.inflate(R.menu.object_explorer_activity_menu, menu)
        menu.findItem(R.id.menu_obj_exp_actions_folder_actions).let {
            // Folder actions show only when more than one entry is on the back stack, meaning a
            // folder below the root is open.
            it.isVisible = supportFragmentManager.backStackEntryCount > 1
        }

        val loadingView = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_loading_munu_item, null) as ViewGroup
        // loadUploads runs off the main thread on the Default dispatcher each time the menu is
        // rebuilt.
        GlobalScope.launch(Dispatchers.Default) {
            loadUploads()
        }
        // The uploads item starts hidden until updateLoadingBage finds uploads; its custom action
        // view needs its own click listener, since clicks on an action view do not reach
        // onOptionsItemSelected.
        with(menu.findItem(R.id.menu_obj_exp_uploads)) {
            actionView = loadingView
            isVisible = false
            actionView.setOnClickListener {
                trackEvent(NavigationFexTracking.create(NavigationEvent.loading_top_button))
                showUploads()
            }
            uploadMenuItem = this
        }
        return true
    }

    internal fun updateLoadingBage(uploadingItems: List<UploadItem>) {
        val badge = uploadMenuItem?.actionView?.findViewById<TextView>(R.id.loading_count_badge)
        // Three groups: PENDING, PREPARING or LOADING count as active, PAUSED as paused,
        // UNCOMPLETED as failed; the item is hidden only when all three are zero.
        val uploadingFilesCount = uploadingItems.filter { listOf(LoadingStatus.PENDING, LoadingStatus.PREPARING, LoadingStatus.LOADING).contains(it.status) }.size
        val pausedFilesCount = uploadingItems.filter { listOf(LoadingStatus.PAUSED).contains(it.status) }.size
        val failedFilesCount = uploadingItems.filter { listOf(LoadingStatus.UNCOMPLETED).contains(it.status) }.size
        uploadMenuItem?.isVisible = uploadingFilesCount > 0 || pausedFilesCount > 0 || failedFilesCount > 0
        val image = uploadMenuItem?.actionView?.findViewById<ImageView>(R.id.loading_view)
        // Active uploads win over paused and paused over failed. Example: 2 LOADING, 1 PAUSED, 3
        // UNCOMPLETED shows the animation with badge 3. Only failed items show the disconnect icon
        // with the badge hidden. When all counts are zero, the icon is left unchanged.
        if (uploadingFilesCount > 0) {
            image?.setImageResource(R.drawable.ic_upload_animation)
            (image?.drawable as? AnimationDrawable)?.start()
            badge?.visibility = View.VISIBLE
            badge?.text = (uploadingFilesCount + pausedFilesCount).toString()
        } else if (pausedFilesCount > 0) {
            image?.setImageResource(R.drawable.ic_upload_6)
            badge?.visibility = View.VISIBLE
            badge?.text = pausedFilesCount.toString()
        } else if (failedFilesCount > 0) {
            image?.setImageResource(R.drawable.ic_disconnect)
            badge?.text = ""
            badge?.visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the uploads item returns true directly; every other handled item, including home,
        // still falls through to super.
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.menu_obj_exp_uploads -> {
                trackEvent(FileFexTracking.create(FileEvent.loading_top_button))
                showUploads()
                return true
            }
            R.id.menu_obj_exp_actions_select -> {
                trackEvent(FileFexTracking.create(FileEvent.choose_button))
                startMultiselectMode()
            }
            R.id.menu_obj_exp_actions_select_all -> {
                trackEvent(FileFexTracking.create(FileEvent.choose_all_button))
                startMultiselectMode(true)
            }
            R.id.menu_obj_exp_actions_sorting -> {
                trackEvent(FileFexTracking.create(FileEvent.sort_button))
                supportFragmentManager.fragments
                    .mapNotNull { it as? FolderExplorerFragment }
                    .lastOrNull()?.selectSorting()
            }
            R.id.menu_obj_exp_actions_folder_actions -> {
                supportFragmentManager.fragments.filterIsInstance<FolderExplorerFragment>().lastOrNull()?.showCurrentFolderOptions()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun changeFabVisibilityState(showFab: Boolean) {
        binding.actObjectExplorerFabAction.visibility = if (showFab) View.VISIBLE else View.GONE
    }

    /**
     * Hides the action button for the selection; finishtMultiselectMode is the counterpart that
     * shows it again.
     */
    fun startMultiselectMode(selectAll: Boolean = false) {
        changeFabVisibilityState(false)
        // Glide's request-manager fragment may be added after the folder fragment.
        supportFragmentManager.fragments.filterIsInstance<FolderExplorerFragment>().lastOrNull()?.setMulitiselectMode(selectAll)
    }

    fun finishtMultiselectMode() {
        changeFabVisibilityState(true)
    }

    private fun setFilesExplorerFragment(folderPath: FexStorageItem.Path, isReorderingAllowed: Boolean = false) {
        // The tag joins the class name with the folder id, for example id 42 gives the class name
        // followed by 42, so reopening a folder reuses its fragment and an already added one is
        // not pushed twice.
        val fragmentTAG = "${FolderExplorerFragment::class.java.name}${folderPath.id}"
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTAG) ?: FolderExplorerFragment.newInstance(folderPath)
        if (!fragment.isAdded) {
            with(supportFragmentManager.beginTransaction()) {
                replace(R.id.act_object_explorer__folder_fragment_container, fragment, fragmentTAG)
                // The back stack entry is named by the folder id and reordering is off unless a
                // caller passes true.
                addToBackStack(folderPath.id.toString())
                setReorderingAllowed(isReorderingAllowed)
                commit()
            }
        }
    }


    override fun handleCurrentFolderNotFound() {
        showLongErrorMessage(R.string.folder_not_found_error)
        // After the error, back behaves as usual: it pops to the parent folder or, at the root,
        // starts the double-press exit.
        onBackPressed()
    }

    override fun onBackPressed() {
        // The branches are checked in order: an expanded action menu only collapses, a deeper
        // stack pops synchronously and refreshes user data, and at the root the exit needs two
        // presses within 2000 ms. super is never called, so the root fragment is not popped.
        when {
            binding.actObjectExplorerFabAction.isExpanded -> {
                binding.actObjectExplorerFabAction.collapseImmediately()
            }
            supportFragmentManager.backStackEntryCount > 1 -> {
                supportFragmentManager.popBackStackImmediate()
                accountViewModel.requestUserData(false)
            }
            supportFragmentManager.backStackEntryCount <= 1 -> {
                if (doubleBackToExitPressedOnce) {
                    with(binding.actObjectExplorerFexPlayer) {
                        visibility = View.GONE
                    }
                    finish()
                    return
                }
                doubleBackToExitPressedOnce = true
                showLongWarningMessage(R.string.click_back_again)
                // The Handler posts on the current thread's looper, which is the main thread here,
                // so the reset runs on the same thread that reads the flag.
                Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
            }
        }
    }

    fun openFolder(folder: FexFolder) {
        if (checkNetwork()) {
            // Nothing happens offline; otherwise the fragment for the folder is pushed.
            if (!folder.patch.isRoot()) accountViewModel.requestUserData(false) //Do not update on root open
            setFilesExplorerFragment(folder.patch)
        }
    }

    override fun onDialogAction(action: DialogAction) {
        // Alert dialog actions also enter this branch; their feedbackAction is null, so they hit
        // the empty else and are not passed to super.
        if (action is DialogAction.AlertDialogFragmentAction || action is DialogAction.FeedbackDialogFragmentAction) {
            when ((action as? DialogAction.FeedbackDialogFragmentAction)?.feedbackAction) {
                FeedbackAction.FEEDBACK -> ZendeskHelper.writeNewTicket(this)
                FeedbackAction.TO_STORE -> {
                    openPlayMarket()
                    ZendeskHelper.dontShow()
                }
                FeedbackAction.REMIND_LATER -> ZendeskHelper.remindLater()
                FeedbackAction.DONT_SHOW -> ZendeskHelper.dontShow()
                else -> {}
            }
        } else {
            super.onDialogAction(action)
        }
    }

    //Drawer-related
    override fun showTariffs() {
        // Unlike the other drawer handlers, this one tracks no event before its network check.
        if (checkNetwork())
            startActivity(profileSubscriptionsIntent())
    }

    override fun showStorage() {
        trackEvent(NavigationFexTracking.create(NavigationEvent.main_screen_sidebar_button))
        popToStorage()
    }

    /**
     * Queues count − 1 asynchronous pops, leaving only the first entry. For example, 4 entries
     * give 3 pops and leave the root folder; with 0 or 1 entries the loop does nothing.
     */
    internal fun popToStorage() {
        with(supportFragmentManager) {
            val backStackEntryCount = backStackEntryCount
            for (i in 1 until backStackEntryCount) {
                popBackStack()
            }
        }
    }

    private fun showUploads() {
        trackEvent(NavigationFexTracking.create(NavigationEvent.loading_sidebar_button))
        startActivity(loadingIntent())
    }

    override fun showSettings() {
        trackEvent(NavigationFexTracking.create(NavigationEvent.settings_sidebar_button))
        if (checkNetwork())
            startActivity(profileIntent())
    }

    override fun showQRScanner() {
        trackEvent(NavigationFexTracking.create(NavigationEvent.qr_scanner_sidebar_button))
        if (checkNetwork())
            runQrCodeScanning(this)
    }

    override fun showHelp() {
        trackEvent(NavigationFexTracking.create(NavigationEvent.support_sidebar_button))
        if (checkNetwork())
            showSupportDialogFragment(this)
    }

    override fun showBucket() {
        trackEvent(NavigationFexTracking.create(NavigationEvent.bucket_button))
        if (checkNetwork())
            startActivity(trashIntent())
    }

    override fun showProfile() {
        trackEvent(NavigationFexTracking.create(NavigationEvent.account_settings_sidebar_button))
        if (checkNetwork())
            startActivity(profileSettingsIntent())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        (IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.contents)?.also {
            DeeplinkPayload.parse(it)?.let { payload ->
                storageExplorerViewModel.openDeeplink(payload)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    internal fun openSharePreview(deeplinkPayload: DeeplinkPayload) {
        // Called with a payload from storageExplorerViewModel and opens the shared content in a
        // separate activity.
        startActivity(openFolderContent(deeplinkPayload))
    }

    override fun onUploadingCompleted(result: UploadResult) {
        super.onUploadingCompleted(result)
        // After the base handling, user data is re-requested with true, so account data can
        // reflect the completed upload.
        accountViewModel.requestUserData(true)
    }

}
