/*
 * Parcelable record of one media folder: bucket id, display name and directory path.
 */
package net.dravevio.android.common

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LocalBucket(
    val id: String,
    val name: String,
    val patch: String
) : Parcelable
