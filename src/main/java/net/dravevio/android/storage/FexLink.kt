package net.dravevio.android.storage

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Fex link
 * @property id
 * @property link
 */
@Parcelize
data class FexLink(
    val id: String,
    val link: String
) : Parcelable
