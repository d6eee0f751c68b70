/*
 * Asks the activity's storage to rename one file, returning the item it yields.
 */
package net.dravevio.android.ui.storage.preview

import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexStorageItem

internal suspend fun ImagePreviewActivity.renameResult(
    fexFile: FexFile,
    newName: String
): FexStorageItem =
    storage.renameItem(fexFile, newName)
