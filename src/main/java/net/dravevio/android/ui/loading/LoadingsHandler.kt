/*
 * Defines callbacks for cancelling, removing or restoring one upload item, and for restoring all
 * of them.
 */
package net.dravevio.android.ui.loading

import net.dravevio.android.upload.UploadItem

interface LoadingsHandler {
    fun cancel(item: UploadItem)

    fun remove(item: UploadItem)

    fun restore(item: UploadItem)

    fun restoreAll()
}
