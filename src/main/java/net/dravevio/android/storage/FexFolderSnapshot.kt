/*
 * Parcelable record of snapshotFolder with lists of folders and files and a timestamp. Both lists
 * default empty and can be changed in place.
 */
package net.dravevio.android.storage

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FexFolderSnapshot(
    val snapshotFolder: FexFolder,
    val folders: MutableList<FexFolder> = mutableListOf(),
    val files: MutableList<FexFile> = mutableListOf(),
    val timestamp: Long,
) : Parcelable
