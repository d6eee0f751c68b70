/*
 * Turns account info into display values for a subscription and storage banner. The companion
 * invoke flattens nullable account fields into day counts, a usage percentage and a formatted
 * date. The computed properties derive labels and warning flags from those values. Whether the
 * warning shows also depends on a timestamp stored under the preference key: close moves it one
 * day ahead and calls notifyChange so bound views re-read the properties. openTariffs hands the
 * same fields to a dialog.
 */
package net.dravevio.android.ui.base

import android.view.View

import androidx.databinding.BaseObservable
import androidx.fragment.app.FragmentActivity

import com.solrivo.fex_android.R

import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.max

import net.dravevio.android.FexApp
import net.dravevio.android.core.FexAccount
import net.dravevio.android.utils.convertFileSize
import net.dravevio.android.utils.getBytesToGigabytes
import net.dravevio.android.utils.getBytesToMegabytes
import net.dravevio.android.utils.longPref
import net.dravevio.android.utils.pluralizeDays
import net.dravevio.android.utils.TimeUtil

data class UserUiPresentation(
    val firstName: String,
    val email: String,
    val phone: String,
    val tariffTitle: String,
    val tariffDateUntil: String,
    val tariffDaysLeft: Long,
    val tariffPercentageUsed: Int,
    val tariffStorageTotalSizeBytes: Long,
    val tariffStorageUsedBytes: Long,
    val isTrial: Boolean,
    val filesDaysLeft: Long
) : BaseObservable() {

    private val msInDay = TimeUnit.DAYS.toMillis(1)

    /**
     * Stored through longPref under TARIFF_TIMESTAMP_KEY, so a dismissal outlives this instance; 0
     * means it was never dismissed.
     */
    private var nextCheckTimestamp by longPref(TARIFF_TIMESTAMP_KEY, 0L)

    /**
     * True only while a dismissal made by close is still inside its one-day window.
     */
    private fun isClosed(): Boolean = nextCheckTimestamp != 0L && nextCheckTimestamp > System.currentTimeMillis()

    val storageUsageWithCapacity: String
        get() {
            with(FexApp.instance.applicationContext) {
                val appendix = getString(R.string.gb)
                val downloaded = convertFileSize(tariffStorageUsedBytes)
                // The used amount takes whatever unit convertFileSize picks, while the capacity
                // always gets the gb suffix.
                val capacity = "${getBytesToGigabytes(tariffStorageTotalSizeBytes)} $appendix"
                return getString(R.string.used_of_size, downloaded, capacity)
            }
        }

    val storageUsed: String
        get() = convertFileSize(tariffStorageUsedBytes)

    val storageTotal: String
        get() {
            val appendix = FexApp.instance.applicationContext.getString(R.string.gb)
            return "${getBytesToGigabytes(tariffStorageTotalSizeBytes)} $appendix"
        }

    val isNeedToShowWarning: Boolean
        get() = (isTrial || isSubscriptionCritical || isStorageUsedWarning) && !isClosed()

    val isSubscriptionCritical: Boolean
        get() = tariffDaysLeft < 0

    val isStorageUsedWarning: Boolean
        get() = tariffPercentageUsed >= 95

    val showStorageWarningInfo: Boolean
        get() = when {
            isTrial -> false
            isSubscriptionCritical -> false
            else -> isStorageUsedWarning
        }

    val warningText: String
        get() {
            return with(FexApp.instance.applicationContext) {
                // Branch order sets priority: trial, then files already past their deletion date,
                // then an expired subscription, then the plain countdown. For example,
                // tariffDaysLeft -3 with filesDaysLeft 4 gives files_expire_7_days with "4" and
                // the plural for 4. With filesDaysLeft 0, max shows "1", but the plural word is
                // still picked for 0.
                when {
                    isTrial -> getString(R.string.files_expire_trial)
                    filesDaysLeft < 0 -> getString(R.string.files_expire_end, tariffDateUntil)
                    tariffDaysLeft < 0 -> getString(
                        R.string.files_expire_7_days,
                        max(filesDaysLeft, 1).toString()
                    ) + " " + getString(pluralizeDays(filesDaysLeft))
                    else -> getString(R.string.files_expire_warning, tariffTitle, tariffDaysLeft) +
                            " " + getString(pluralizeDays(tariffDaysLeft))
                }
            }
        }

    /**
     * Click handler for data binding; it does nothing if the view's context is not a
     * FragmentActivity.
     */
    fun openTariffs(view: View) {
        (view.context as? FragmentActivity)?.let {
            openTariffs(it)
        }
    }

    fun openTariffs(activity: FragmentActivity) {
        showTariffWarningDialogFragment(
            fragmentActivity = activity,
            tariffUserData = TariffUserData(
                isTrial = isTrial,
                tariffDaysLeft = tariffDaysLeft,
                filesDaysLeft = filesDaysLeft,
                tariffPercentageUsed = tariffPercentageUsed,
                tariffTitle = tariffTitle,
                tariffDateUntil = tariffDateUntil
            )
        )
    }

    fun close(view: View) {
        // Hides the warning for 24 hours from now.
        nextCheckTimestamp = System.currentTimeMillis() + msInDay

        // notifyChange marks every property as changed, so bindings re-evaluate
        // isNeedToShowWarning.
        notifyChange()
    }

    companion object {
        const val TARIFF_TIMESTAMP_KEY = "closed_timestamp"

        /**
         * Missing fields fall back to empty strings and 0, and a null account counts as a trial.
         * Timestamps of 0 make both day counts large negative numbers.
         */
        operator fun invoke(account: FexAccount.AccountInfo?): UserUiPresentation {
            val title = account?.subscription?.name ?: ""
            val activeUntilAtTimeMillis = account?.subscription?.activeUntilAt ?: 0L
            val filesDeleteAtTimeMillis = account?.subscription?.filesDeleteDate ?: 0L
            val totalStorageSizeBytes = account?.storageInfo?.totalSpace ?: 0L
            val activeUntilAtFormatted = TimeUtil.getFullDateString(activeUntilAtTimeMillis)
            // The millisecond difference truncates toward zero: 36 hours ahead gives 1, and 20
            // hours behind gives 0.
            val daysTillActiveUntil = TimeUnit.DAYS.convert(
                Date(activeUntilAtTimeMillis).time - Date().time,
                TimeUnit.MILLISECONDS
            )
            val daysTillFilesDeletionInStorage = TimeUnit.DAYS.convert(
                Date(filesDeleteAtTimeMillis).time - Date().time,
                TimeUnit.MILLISECONDS
            )
            val usedStorageSizeBytes = account?.storageInfo?.usedSpace ?: 0L
            val storagePercentageUsage = calculateCapacityPercent(
                usedStorageSizeBytes, totalStorageSizeBytes
            )
            return UserUiPresentation(
                firstName = account?.profile?.firstName ?: "",
                email = account?.profile?.email ?: "",
                phone = account?.profile?.phone ?: "",
                tariffTitle = title,
                tariffDateUntil = activeUntilAtFormatted ?: "",
                tariffDaysLeft = daysTillActiveUntil,
                tariffPercentageUsed = storagePercentageUsage,
                tariffStorageTotalSizeBytes = totalStorageSizeBytes,
                tariffStorageUsedBytes = usedStorageSizeBytes,
                isTrial = account?.isTrial ?: true,
                filesDaysLeft = daysTillFilesDeletionInStorage
            )
        }

        // Below 1% rounds up so any usage shows at least 1%, otherwise rounds down
        private fun calculateCapacityPercent(uploadSize: Long, storageSize: Long): Int {
            // Example: a ratio of 0.5% becomes 1, and 55.7% becomes 55.
            return when {
                uploadSize == 0L -> 0
                // With less than 10 MB free, usage reports 100 whatever the exact ratio.
                getBytesToMegabytes(storageSize) - getBytesToMegabytes(uploadSize) < 10 -> 100
                else -> with(
                    BigDecimal((uploadSize / storageSize.toDouble() * 100.0).toString())
                ) {
                    (if (toDouble() < 1.0) setScale(0, BigDecimal.ROUND_CEILING) else setScale(
                        0,
                        BigDecimal.ROUND_FLOOR
                    )).toInt()
                }
            }
        }
    }
}
