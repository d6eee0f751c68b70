/*
 * Passes a FexStorageItem list through a single shared slot: getFiles returns it and clears the
 * slot, so a second read gets null.
 */
package net.dravevio.android.ui.base

import net.dravevio.android.storage.FexStorageItem

object SharedFilesTemporaryHolder {
    private var files: List<FexStorageItem>? = null

    fun setFiles(files: List<FexStorageItem>?) {
        this.files = files
    }

    fun getFiles(): List<FexStorageItem>? {
        val files = this.files
        this.files = null
        return files
    }
}
