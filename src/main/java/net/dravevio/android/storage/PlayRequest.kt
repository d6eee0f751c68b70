package net.dravevio.android.storage

import net.dravevio.android.core.FexCore

/**
 * Playable request
 * @property fexFile from the fex storage
 */
data class PlayRequest(val fexFile: FexFile) {
    val title get() = fexFile.name
    val url get() = fexFile.playUrl
    /**
     * A new map is built on every read, so it always carries the account's current auth token.
     */
    val headers
        get() = mapOf(
            "Fsp-Version" to "1.0.0",
            "Authorization" to FexCore.INSTANCE.account.authToken
        )
}
