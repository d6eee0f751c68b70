/*
 * Keeps copies of files in a subdirectory of the app's cache directory, each named by a
 * caller-supplied key, and refuses any copy larger than a fraction of the free space. Every
 * operation resolves the directory through getOrCreateCacheDir, so it is recreated on demand, even
 * after clear deletes it. Copying from a file URI tries the File overload first and falls back to
 * the content resolver.
 */
package net.dravevio.android.upload

import android.content.Context
import android.net.Uri
import android.os.StatFs

import java.io.File
import java.io.FileOutputStream

class LocalCacheHelper(
    val context: Context,
    val cachePath: String = "tmp",
    val spaceUseFraction: Float = DEFAULT_MAX_AVAILABLE_SPACE_USE_FRACTION
) {

    fun getOrCreateCacheDir(): File {
        val cacheDir = File(context.applicationContext.cacheDir, cachePath)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    fun calculateAvailableCacheSize(): Long {
        return try {
            val stat = StatFs(getOrCreateCacheDir().absolutePath)
            (stat.availableBytes * spaceUseFraction).toLong()
        } catch (e: IllegalArgumentException) {
            // A StatFs failure reports 0, so every copy with a positive size is refused.
            0
        }
    }

    fun copyToCacheDir(uri: Uri, size: Long, cacheKey: String): File? {
        // Plain file URIs are copied directly; anything else goes through the content resolver
        if (uri.scheme == "file") {
            // Failures such as an existing target or a null path become null, and so does a
            // refusal for size; each of these falls through to the content resolver route.
            runCatching { copyToCacheDir(File(uri.path!!), cacheKey) }.getOrNull()?.let {
                return it
            }
        }
        val outFile = File(getOrCreateCacheDir(), cacheKey)
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            if (size > calculateAvailableCacheSize()) return null
            val out = FileOutputStream(outFile)
            out.use {
                inputStream.copyTo(out)
                out.flush()
            }
        } ?: return null
        return outFile
    }

    fun copyToCacheDir(file: File, cacheKey: String): File? {
        val outFile = File(getOrCreateCacheDir(), cacheKey)
        if (file.length() > calculateAvailableCacheSize()) return null
        // Without overwrite, copyTo throws if a file with this key already exists.
        file.copyTo(outFile)
        return outFile
    }

    val cachedFilesKeys: List<String>
        get() {
            val files = getOrCreateCacheDir().listFiles()
            val result = mutableListOf<String>()
            files.forEach { file ->
                result.add(file.name)
            }
            return result
        }

    fun getCacheFile(key: String?): File? = key?.let {
        File(getOrCreateCacheDir(), key).takeIf { f -> f.exists() }
    }

    fun removeFromCacheDir(key: String?) {
        getCacheFile(key)?.delete()
    }

    fun clear() {
        // Removes the directory itself; the next call to getOrCreateCacheDir creates it again.
        getOrCreateCacheDir().deleteRecursively()
    }

    companion object {
        private const val DEFAULT_MAX_AVAILABLE_SPACE_USE_FRACTION = 0.9f
    }

}
