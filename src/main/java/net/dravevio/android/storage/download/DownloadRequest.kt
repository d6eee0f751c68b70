/*
 * Request description built from a FexFile, with every property recomputed on each read.
 */
package net.dravevio.android.storage.download

import net.dravevio.android.core.FexCore
import net.dravevio.android.storage.FexFile

data class DownloadRequest(val fexFile: FexFile) {

    val title get() = "${fexFile.name}"
    val url get() = "${fexFile.downloadUrl}"
    val fileSize get() = fexFile.size
    /**
     * The auth token is read from the current account on each access.
     */
    val headers get() = mapOf(
            "Fsp-Version" to "1.0.0",
            "Authorization" to FexCore.INSTANCE.account.authToken
    )
}
