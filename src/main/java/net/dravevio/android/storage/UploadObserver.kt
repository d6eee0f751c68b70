/*
 * Receives upload events; onEvent may throw IOException to whoever delivers them.
 */
package net.dravevio.android.storage

import java.io.IOException

interface UploadObserver {

    @Throws(IOException::class)
    fun onEvent(event: UploadEvent)

}
