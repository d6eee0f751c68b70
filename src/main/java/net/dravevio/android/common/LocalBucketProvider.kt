/*
 * Reads the device's media store to list image and video folders and the files inside one folder,
 * and returns empty lists when storage read permission is not granted. getLocalMediaBuckets yields
 * LocalBucket entries whose ids can be passed to getContentByBucket as bucketId to fetch that
 * folder's file paths. Both methods query images first and videos second into one shared result
 * list, skip rows whose file is no longer on disk, and drop duplicates.
 */
package net.dravevio.android.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.MediaStore

import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat

import java.io.File

object LocalBucketProvider {

    /**
     * Returns one LocalBucket per distinct bucket id; an empty types argument or a missing
     * permission gives an empty list.
     */
    @RequiresPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    fun getLocalMediaBuckets(context: Context, vararg types: MediaType)
            : List<LocalBucket> {
        val result: MutableList<LocalBucket> = mutableListOf()
        // The permission is checked at runtime even though the annotation asks callers to hold it,
        // so a call without it returns the empty list and runs no query.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED) {
            // get all image buckets
            if (types.contains(MediaType.IMAGES)) {
                val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val projection = arrayOf(
                        MediaStore.Images.ImageColumns.BUCKET_ID,
                        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.DATA
                )
                // There is no selection or sort order, so every image row is read; a null cursor
                // is skipped by the safe call.
                context.contentResolver.query(imageUri, projection, null, null, null)
                    ?.apply {
                        while (moveToNext()) {
                            val mediaFileId = getString(getColumnIndex(projection[0]))
                            val mediaFileBucketDisplayName = getString(getColumnIndex(projection[1]))
                            val mediaFileData = getString(getColumnIndex(projection[2]))
                            val file = File(mediaFileData)
                            // The bucket is recorded from the first row whose file still exists.
                            // The linear scan on id keeps one entry per bucket, and since images
                            // run before videos, a folder holding both keeps its image entry.
                            if (file.exists() && result.firstOrNull { it.id == mediaFileId } == null) {
                                // The path is the parent directory of that file, which is the
                                // bucket's folder on disk.
                                val localDirectory = LocalBucket(mediaFileId, mediaFileBucketDisplayName, file.parent)
                                result.add(localDirectory)
                            }
                        }
                        close()
                    }
            }

            // get all video buckets
            if (types.contains(MediaType.VIDEOS)) {
                val videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                val projection = arrayOf(
                    MediaStore.Video.VideoColumns.BUCKET_ID,
                    MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.DATA
                )
                context.contentResolver.query(videoUri, projection, null, null, null)
                    ?.apply {
                        while (moveToNext()) {
                            val mediaFileId = getString(getColumnIndex(projection[0]))
                            val mediaFileBucketDisplayName = getString(getColumnIndex(projection[1]))
                            val mediaFileData = getString(getColumnIndex(projection[2]))
                            val file = File(mediaFileData)
                            if (file.exists() && result.firstOrNull { it.id == mediaFileId } == null) {
                                val localDirectory = LocalBucket(mediaFileId, mediaFileBucketDisplayName, file.parent)
                                result.add(localDirectory)
                            }
                        }
                        close()
                    }
            }
        }
        return result
    }

    /**
     * Returns absolute file paths in the bucket, images before videos, with each group newest
     * first by date_added. The combined list is therefore not sorted by date across the two types.
     */
    @RequiresPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    fun getContentByBucket(context: Context, bucketId: String, vararg types: MediaType)
            : List<String> {
        val result: MutableList<String> = mutableListOf()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED) {
            // get all image paths in the bucket
            if (types.contains(MediaType.IMAGES)) {
                val imageUri= MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                // The bucket id is bound to the placeholder as a selection argument, not joined
                // into the selection text.
                context.contentResolver.query(imageUri, projection, "bucket_id =?", arrayOf(bucketId), "date_added DESC")
                    ?.apply {
                        while (moveToNext()) {
                            val mediaFileData = getString(getColumnIndex(projection[0]))
                            val file = File(mediaFileData)
                            // Paths are de-duplicated with a linear contains check, so a path
                            // already seen is skipped.
                            if (file.exists() && result.contains(mediaFileData).not()) {
                                result.add(mediaFileData)
                            }
                        }
                        close()
                    }
            }
            // get all video paths in the bucket
            if (types.contains(MediaType.VIDEOS)) {
                val videoUri= MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                val projection = arrayOf(MediaStore.Video.Media.DATA)
                context.contentResolver.query(videoUri, projection, "bucket_id =?", arrayOf(bucketId), "date_added DESC")
                    ?.apply {
                        while (moveToNext()) {
                            val mediaFileData = getString(getColumnIndex(projection[0]))
                            val file = File(mediaFileData)
                            if (file.exists() && result.contains(mediaFileData).not()) {
                                result.add(mediaFileData)
                            }
                        }
                        close()
                    }
            }
        }
        return result
    }

    /**
     * Selects which media store tables the two methods query; passing neither value returns an
     * empty list.
     */
    enum class MediaType { IMAGES, VIDEOS }
}
