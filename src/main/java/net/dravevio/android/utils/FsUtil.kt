/*
 * Reports the free bytes on primary external storage through StatFs, and checks a requested byte
 * count against a fresh reading.
 */
package net.dravevio.android.utils

import android.os.Environment
import android.os.StatFs

import kotlin.jvm.JvmStatic

object FsUtil {
    @JvmStatic
    fun getAvailableSpace(): Long {
        val path = Environment.getExternalStorageDirectory().getPath()
        val fs = StatFs(path)

        return fs.blockSizeLong * fs.availableBlocksLong
    }

    @JvmStatic
    fun isEnoughSpace(bytes: Long): Boolean {
        // Strictly greater, so a request equal to the free space returns false.
        return getAvailableSpace() > bytes
    }

}
