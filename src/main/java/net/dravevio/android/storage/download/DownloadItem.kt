/*
 * Parcelable download state for one FexFile, with its id and percent derived from that file.
 */
package net.dravevio.android.storage.download

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import net.dravevio.android.storage.FexFile

@Parcelize
class DownloadItem(
    val fexFile: FexFile,
    var downloadedSize: Long = 0L,
    var localPath: String? = null,
    var loadingStatus: LoadingStatus = LoadingStatus.PENDING
): Parcelable {
    val id get() = fexFile.id
    /**
     * Computed in float, so 512 of 2048 bytes gives 25.0.
     */
    val progressPercent get() = downloadedSize.toFloat()/fexFile.size*100

    enum class LoadingStatus {
        PENDING, LOADING, FAILED, COMPLETE
    }
}
