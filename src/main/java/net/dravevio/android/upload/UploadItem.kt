package net.dravevio.android.upload

import android.os.Parcelable

interface UploadItem : Parcelable {

    /**
     * Stored in Room by ordinal, so new constants go at the end.
     */
    enum class LoadingStatus {
        PENDING,
        PREPARING,
        LOADING,
        UNCOMPLETED,
        PAUSED,
        FAILED,
        ERROR,
        COMPLETED
    }

    var status: LoadingStatus
    var uploadedSize: Long
    val id: Long
    val localUri: String
    val size: Long
    val fileName: String
    val targetFolderId: Long
    val createdAt: Long
    /**
     * With size 0, the float division gives NaN or Infinity and does not throw.
     */
    val progressPercent: Float
        get() = (uploadedSize.toFloat() / size) * 100
}
