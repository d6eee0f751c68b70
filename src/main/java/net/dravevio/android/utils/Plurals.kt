package net.dravevio.android.utils

import androidx.annotation.StringRes

import com.solrivo.fex_android.R

import kotlin.math.abs

private const val BYTES_IN_MB = 1024L * 1024
private const val BYTES_IN_GB = BYTES_IN_MB * 1024

/** Whole megabytes, rounded down. */
fun getBytesToMegabytes(bytes: Long): Long = bytes / BYTES_IN_MB

/** Whole gigabytes, rounded down. */
fun getBytesToGigabytes(bytes: Long): Long = bytes / BYTES_IN_GB

/** The word for "day" that goes with the count. */
@StringRes
fun pluralizeDays(days: Long): Int = if (abs(days) == 1L) R.string.plural_day_one else R.string.plural_day_other

/** The word for "file" that goes with the count. */
@StringRes
fun Int.pluralizeFileResource(): Int = if (abs(this) == 1) R.string.plural_file_one else R.string.plural_file_other

@JvmName("pluralizeFileResourceOf")
fun pluralizeFileResource(count: Int) = count.pluralizeFileResource()
