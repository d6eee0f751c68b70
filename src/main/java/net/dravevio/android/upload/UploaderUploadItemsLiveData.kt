/*
 * Identity mapping that returns the given list of uploading entities unchanged, wherever a
 * Function is required.
 */
package net.dravevio.android.upload

import androidx.arch.core.util.Function

import net.dravevio.android.storage.upload.internal.db.UploadingItemEntity

internal object UploaderUploadItemsLiveData : Function<List<UploadingItemEntity>, List<UploadingItemEntity>> {
  override fun apply(input: List<UploadingItemEntity>) = input
}
