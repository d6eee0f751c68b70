/*
 * Passes one FexFile through a single shared slot: getFile returns it and clears the slot, so it
 * is read once.
 */
package net.dravevio.android.ui.base

import net.dravevio.android.storage.FexFile

object SharedFexFileTemporaryHolder {
    private var file: FexFile? = null

    fun setFile(file: FexFile?) {
        this.file = file
    }

    fun getFile(): FexFile? {
        val file = this.file
        this.file = null
        return file
    }
}
