/*
 * Maps one upload to a row of the uploads table and also serves as the UploadItem that callers
 * read. Room fills transactionId on insert. Status starts as PENDING and uploadedSize starts at 0,
 * and the DAO's update methods write changed values back. The class is Parcelable, so a row can be
 * passed between Android components.
 */
package net.dravevio.android.storage.upload.internal.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize
import net.dravevio.android.upload.UploadItem

/**
 * Indices speed up lookups by local path and the start_time ordering that the DAO queries use.
 */
@Entity(
        tableName = UploadingItemEntity.UPLOADING_ITEM_TABLE_NAME,
        indices = [Index(value = [UploadingItemEntity.UPLOADING_ITEM_TRANSACTION_ID_KEY]), Index(
                value = [UploadingItemEntity.UPLOADING_ITEM_LOCAL_FILE_PATCH]),
            Index(value = [UploadingItemEntity.UPLOADING_ITEM_LOADING_TIME])]
)
/**
 * Parcelize generates the Parcelable code from the constructor properties only; the computed id is
 * not written to the parcel.
 */
@Parcelize
data class UploadingItemEntity(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = UPLOADING_ITEM_TRANSACTION_ID_KEY)
        var transactionId: Long? = null,
        @Deprecated(message = "Will bew removed")
        @ColumnInfo(name = UPLOADING_ITEM_FILE_ID_KEY)
        var fileId: Long? = null,
        @ColumnInfo(name = UPLOADING_ITEM_FILE_NAME_KEY)
        override var fileName: String,
        @ColumnInfo(name = UPLOADING_ITEM_LOADING_STATE_KEY)
        override var status: UploadItem.LoadingStatus = UploadItem.LoadingStatus.PENDING,

        @ColumnInfo(name = UPLOADING_ITEM_DEST_FOLDER_ID)
        override var targetFolderId: Long,

        @ColumnInfo(name = UPLOADING_ITEM_LOCAL_FILE_PATCH)
        override var localUri: String,

        @ColumnInfo(name = UPLOADING_ITEM_LOCAL_FILE_CACHE_KEY)
        var localCacheKey: String? = null,

        @ColumnInfo(name = UPLOADING_ITEM_LOADING_SIZE_KEY)
        override var size: Long,

        @ColumnInfo(name = UPLOADING_ITEM_LOADING_TIME)
        override var createdAt: Long,

        @ColumnInfo(name = UPLOADING_ITEM_LOADING_URL)
        var uploadingUrl: String? = null,

        @ColumnInfo(name = UPLOADING_ITEM_LOADED_SIZE)
        override var uploadedSize: Long = 0,
) : UploadItem {
    // Returns 0 until Room assigns a key, so every unsaved item reports id 0.
    override val id: Long
        get() = transactionId ?: 0

    // UploadingItemDao queries use these column names. Renaming one changes the schema, which then
    // needs a database version bump.
    companion object {
        const val UPLOADING_ITEM_TABLE_NAME = "uploads"
        const val UPLOADING_ITEM_TRANSACTION_ID_KEY = "transaction_id"
        const val UPLOADING_ITEM_FILE_ID_KEY = "file_id"
        const val UPLOADING_ITEM_FILE_NAME_KEY = "file_name"
        const val UPLOADING_ITEM_LOADING_STATE_KEY = "loading_state"
        /**
         * Despite its name, this column stores targetFolderId.
         */
        const val UPLOADING_ITEM_DEST_FOLDER_ID = "dest_folder_patch"
        const val UPLOADING_ITEM_LOCAL_FILE_PATCH = "local_file_patch"
        const val UPLOADING_ITEM_LOCAL_FILE_CACHE_KEY = "cache_key"
        const val UPLOADING_ITEM_LOADING_SIZE_KEY = "size"
        /**
         * Stores createdAt; the DAO sorts its id and status queries by this column.
         */
        const val UPLOADING_ITEM_LOADING_TIME = "start_time"
        const val UPLOADING_ITEM_LOADING_URL = "url"
        const val UPLOADING_ITEM_LOADED_SIZE = "loaded_size"
    }
}
