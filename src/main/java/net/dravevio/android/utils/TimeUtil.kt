package net.dravevio.android.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeUtil {

    /** Date and time of a moment in epoch milliseconds, e.g. "05.03.2021 14:07". */
    fun getFormattedDateStringFromMiliss(millis: Long): String =
        SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date(millis))

    /** The date alone, with the month spelled out, e.g. "5 March 2021". */
    fun getFullDateString(millis: Long): String =
        SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(Date(millis))

    /** A play time in milliseconds as "m:ss", or "h:mm:ss" from one hour up. */
    fun getTimeString(millis: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%d:%02d", minutes, seconds)
    }
}
