/*
 * Shows the sharing controls for one storage item passed in through the intent extras, and lets
 * the user switch a public share link on or off, copy it, show it as a QR code or send it to other
 * apps. onCreate reads the item and wires the listeners. handleShareVisibility keeps the action
 * area and the switch in step with whether the item currently holds a share link. Moving the
 * switch launches a coroutine that creates or deletes the link off the main thread, swaps
 * storageItem for a copy with the new link state, then redraws. Each control also sends a tracking
 * event with file and folder counts, and on back an altered item is handed to the caller as the
 * result.
 */
package net.dravevio.android.ui.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.ActShareBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorage
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.ItemsCount
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.base.BaseInjectableActivity
import net.dravevio.android.ui.base.createChooserFiltered

class ShareActivity : BaseInjectableActivity(), CoroutineScope {

    companion object {
        const val STORAGE_ITEM = "storage_item"
        const val SHARE_PREFIX = "https://dravevio.net/s"
    }

    lateinit var binding: ActShareBinding
    lateinit var storageItem: FexStorageItem
    /**
     * Set by every change of the switch, including changes that handleShareVisibility makes after
     * a request finishes, and read only in onBackPressed.
     */
    private var wasChanged: Boolean = false
    /**
     * A SupervisorJob keeps one failed child from cancelling the others; cancelling it in
     * onDestroy stops any link request still running.
     */
    val job: Job = SupervisorJob()
    /**
     * Main is the dispatcher, so code in each launch block can touch views directly, and only the
     * storage calls move to Dispatchers.Default.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    val shareLink: String
        get() = "${SHARE_PREFIX}/" + (storageItem.shareLink?.link ?: "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.act_share)

        // If the extra is missing, the activity finishes before storageItem is assigned or any
        // listener is attached, so nothing later reads the uninitialised lateinit.
        val storageItem: FexStorageItem = intent?.extras?.getParcelable(STORAGE_ITEM) ?: run {
            finish()
            return
        }

        setSupportActionBar(binding.actShareToolbar)

        // The local value shadows the property, so it has to be copied into the property before
        // handleShareVisibility and the listeners read it.
        this.storageItem = storageItem

        // This runs before the switch listener is attached, so setting isChecked here does not
        // fire a request or mark the item as changed.
        handleShareVisibility()

        binding.actShareOpenQr.setOnClickListener {
            ItemsCount
                .getCountFromStorageItem(this.storageItem) { itemsCount ->
                    trackEvent(
                            event = FileFexTracking.create(
                                event = FileFexTracking.FileEvent.open_share_qrcode_button,
                                filesCount = itemsCount.filesCount,
                                foldersCount = itemsCount.foldersCount
                            )
                    )
                }

            val intent = Intent(this@ShareActivity, QRCodeActivity::class.java)
            // QRCodeActivity reads the full link under the "share_link" extra key.
            intent.putExtra("share_link", shareLink)
            startActivity(intent)
        }

        binding.actShareCopyLink.setOnClickListener {
            ItemsCount
                .getCountFromStorageItem(this.storageItem) { itemsCount ->
                    trackEvent(
                        event = FileFexTracking.create(
                            event = FileFexTracking.FileEvent.copy_share_link_button,
                            filesCount = itemsCount.filesCount,
                            foldersCount = itemsCount.foldersCount
                        )
                    )
                }

            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is "Fex.net"; the clip text is the full link.
            val clip: ClipData = ClipData.newPlainText("Fex.net", shareLink)
            clipboard.setPrimaryClip(clip)

            showLongInfoMessage(R.string.copy_to_clipboard)
        }

        binding.actShareByLink.setOnClickListener {
            ItemsCount
                .getCountFromStorageItem(this.storageItem) { itemsCount ->
                    trackEvent(
                        event = FileFexTracking.create(
                            event = FileFexTracking.FileEvent.share_link_button,
                            filesCount = itemsCount.filesCount,
                            foldersCount = itemsCount.foldersCount
                        )
                    )
                }

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Fex.net")
            // The sent text is the localised prefix, a space, then the full link.
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_link_prefix) + " " + shareLink)

            startActivity(intent.createChooserFiltered(
                context = this@ShareActivity,
                // Only apps other than Fex itself are offered as share targets
                filter = { resInfo ->
                    resInfo.activityInfo?.packageName != "net.dravevio.android" &&
                            resInfo.activityInfo?.packageName != "com.solrivo.fex_android"
                },
                title = getString(R.string.share_chooser_title)
            ))
        }

        // Only two cases act: checking with no link creates one, and unchecking with a link
        // deletes it. Any other change only marks the item changed and tracks the tap.
        binding.actShareAccessEnableSwitch.setOnCheckedChangeListener { _, isChecked ->
            wasChanged = true

            ItemsCount
                .getCountFromStorageItem(this.storageItem) { itemsCount ->
                    trackEvent(
                        event = FileFexTracking.create(
                            event = FileFexTracking.FileEvent.access_share_link_button,
                            filesCount = itemsCount.filesCount,
                            foldersCount = itemsCount.foldersCount
                        )
                    )
                }

            if (isChecked && this.storageItem.shareLink == null) {

                launch {
                    // The inner catch takes any Throwable from the request, tracks the failure and
                    // shows an error. The outer finally always redraws from storageItem, so a
                    // failed attempt flips the switch back to the real state.
                    try {
                        try {
                            showLoadingDialog()

                            val link = withContext(Dispatchers.Default) {
                                FexStorage.INSTANCE.createShareLink(this@ShareActivity.storageItem)
                            }

                            // The when is used as a value, so it must cover every kind of
                            // FexStorageItem. Only the shareLink field is replaced in the copy.
                            this@ShareActivity.storageItem = when (val currentItem = this@ShareActivity.storageItem) {
                                is FexFile -> currentItem.copy(shareLink = link)
                                is FexFolder -> currentItem.copy(shareLink = link)
                            }

                            // The success event is counted from the updated item, after the new
                            // link is stored.
                            ItemsCount
                                .getCountFromStorageItem(this@ShareActivity.storageItem) { itemsCount ->
                                    trackEvent(
                                        event = FileFexTracking.create(
                                            event = FileFexTracking.FileEvent.access_share_link_success,
                                            filesCount = itemsCount.filesCount,
                                            foldersCount = itemsCount.foldersCount
                                        )
                                    )
                                }

                            showShortInfoMessage(R.string.share_link_on)
                            handleShareVisibility()
                        } catch (e: Throwable) {
                            ItemsCount
                                .getCountFromStorageItem(this@ShareActivity.storageItem) { itemsCount ->
                                    trackEvent(
                                        event = FileFexTracking.create(
                                            event = FileFexTracking.FileEvent.access_share_link_fail,
                                            filesCount = itemsCount.filesCount,
                                            foldersCount = itemsCount.foldersCount
                                        )
                                    )
                                }

                            showLongErrorMessage(R.string.share_error)
                        }
                    } finally {
                        handleShareVisibility()
                        hideLoadingDialog()
                    }
                }

                // This return stops the unchecked branch below from also being tested for this
                // change.
                return@setOnCheckedChangeListener
            }

            if (!isChecked && this.storageItem.shareLink != null) {

                launch {
                    try {
                        try {
                            showLoadingDialog()

                            withContext(Dispatchers.Default) {
                                // The link was checked as non-null just before launch, and
                                // storageItem is only replaced on the main thread.
                                FexStorage.INSTANCE.deleteShareLink(this@ShareActivity.storageItem.shareLink!!)
                            }

                            // The item is cleared only after the delete call returns; if it
                            // throws, the old link stays and the finally turns the switch back on.
                            this@ShareActivity.storageItem = when (val currentItem = this@ShareActivity.storageItem) {
                                is FexFile -> currentItem.copy(shareLink = null)
                                is FexFolder -> currentItem.copy(shareLink = null)
                            }

                            showShortInfoMessage(R.string.share_link_off)
                            handleShareVisibility()
                        } catch (e: Throwable) {
                            showShortErrorMessage(R.string.share_link_off_error)
                        }
                    } finally {
                        handleShareVisibility()
                        hideLoadingDialog()
                    }
                }

                return@setOnCheckedChangeListener
            }

        }

    }

    /**
     * Once the listener is attached, setting isChecked here calls it again. Because the item state
     * then matches isChecked, neither request branch runs.
     */
    fun handleShareVisibility() {
        if (storageItem.shareLink != null) {
            binding.actShareActions.visibility = View.VISIBLE
            binding.actShareAccessEnableSwitch.isChecked = true
        } else {
            binding.actShareActions.visibility = View.GONE
            binding.actShareAccessEnableSwitch.isChecked = false
        }
    }

    override fun onBackPressed() {
        // The updated item goes back only when the switch was touched. Otherwise the default back
        // handling leaves the caller's result unset.
        if (wasChanged) {
            val intent = Intent()
            intent.putExtra(STORAGE_ITEM, storageItem)

            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }


}
