/*
 * Stores UploadItem.LoadingStatus as its enum ordinal and turns it back into the enum on read.
 */
package net.dravevio.android.storage.upload.internal.db

import androidx.room.TypeConverter
import net.dravevio.android.upload.UploadItem

internal object UploadingItemTypeConverters {
    @JvmStatic
    @TypeConverter
    fun toLoadingState(ordinal: Int): UploadItem.LoadingStatus {
        // Reordering the enum's constants remaps existing rows, and a stored int out of range
        // throws ArrayIndexOutOfBoundsException.
        return UploadItem.LoadingStatus.values()[ordinal]
    }

    @JvmStatic
    @TypeConverter
    fun toLoadingStateOrdinal(status: UploadItem.LoadingStatus): Int {
        return status.ordinal
    }
}
