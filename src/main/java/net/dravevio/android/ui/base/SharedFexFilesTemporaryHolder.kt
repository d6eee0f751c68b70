/*
 * Passes a FexFile list through a single shared slot: getFiles returns it and clears the slot, so
 * it is read once.
 */
package net.dravevio.android.ui.base

import net.dravevio.android.storage.FexFile

object SharedFexFilesTemporaryHolder {
    private var files: List<FexFile>? = null

    fun setFiles(files: List<FexFile>?) {
        this.files = files
    }

    fun getFiles(): List<FexFile>? {
        val files = this.files
        this.files = null
        return files
    }
}
