/*
 * Parcelable tariff state that TariffWarningDialogFragment reads from its arguments to choose its
 * warning text.
 */
package net.dravevio.android.ui.base

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TariffUserData(val isTrial: Boolean, val tariffDaysLeft: Long, val filesDaysLeft: Long, val tariffPercentageUsed: Int,
                          val tariffTitle: String, val tariffDateUntil: String) : Parcelable
