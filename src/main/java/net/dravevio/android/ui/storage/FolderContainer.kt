/*
 * Callbacks for a screen showing a storage folder, its path, a missing current folder, and folder
 * selection.
 */
package net.dravevio.android.ui.storage

import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorageItem

interface FolderContainer {
    fun updateFolder(fexFolder: FexFolder)
    fun updateFolderPath(folderPath: FexStorageItem.Path)
    fun handleCurrentFolderNotFound()
    /**
     * The body is empty, so implementers may leave it out.
     */
    fun selectFolder(folderPath: FexStorageItem.Path) {
    }
}
