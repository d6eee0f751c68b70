/*
 * Pairs an upload item with the FexFile produced for it.
 */
package net.dravevio.android.upload

import net.dravevio.android.storage.FexFile

data class UploadResult(
    val item: UploadItem,
    val resultFile: FexFile
)
