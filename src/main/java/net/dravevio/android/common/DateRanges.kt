/*
 * Sorts timestamps into day and week buckets relative to when a DateRanges object is created, and
 * each bucket carries a string resource for its label. All limits are built once at construction
 * as millisecond ranges from local-calendar midnights. checkFexObjectTimeRangeBelonging then tests
 * a seconds value against them from oldest to newest.
 */
package net.dravevio.android.common

import androidx.annotation.StringRes

import com.solrivo.fex_android.R

import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateRanges {
    enum class DateRange(@StringRes val stringName: Int) {
        TODAY(R.string.today), YESTERDAY(R.string.yesterday), DAY_BEFORE_YESTERDAY(R.string.day_before_yesterday),
        THIS_WEEK(R.string.this_week), LAST_WEEK(R.string.last_week), EARLY(R.string.earlier)
    }

    /**
     * Runs from local midnight of yesterday to its end of day, in milliseconds.
     */
    private val yesterdayTimeLimits: LongRange = run {
        val yesterday = Calendar.getInstance(Locale.getDefault()).apply {
            time = Date()
            add(Calendar.DAY_OF_YEAR, -1)
        }
        getBeginOfDay(yesterday) until getEndOfDay(yesterday)
    }

    private val dayBeforeYesterdayTimeLimits: LongRange = run {
        val dayBeforeYesterday = Calendar.getInstance(Locale.getDefault()).apply {
            time = Date()
            add(Calendar.DAY_OF_YEAR, -2)
        }
        getBeginOfDay(dayBeforeYesterday) until getEndOfDay(dayBeforeYesterday)
    }

    private val thisWeekTimeLimits: LongRange = run {
        val beginningOfTheWeek = Calendar.getInstance(Locale.getDefault()).apply {
            time = Date()
            this.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        }
        // Ends where the day before yesterday begins, so the two named days are kept out of this
        // week.
        getBeginOfDay(beginningOfTheWeek) until dayBeforeYesterdayTimeLimits.first
    }

    private val lastWeekTimeLimits: LongRange = run {
        val lastWeekBeginning = Calendar.getInstance(Locale.getDefault()).apply {
            time = Date()
            this.add(Calendar.DAY_OF_YEAR, -7)
            // Goes back a week first, then moves to that week's Monday; the end calendar below
            // repeats this and adds six days to reach Sunday.
            this.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        }
        val lastWeekEnd = Calendar.getInstance(Locale.getDefault()).apply {
            time = Date()
            this.add(Calendar.DAY_OF_YEAR, -7)
            this.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            this.add(Calendar.DAY_OF_YEAR, 6)
        }
        getBeginOfDay(lastWeekBeginning) until getEndOfDay(lastWeekEnd)
    }

    /**
     * Input is in seconds and is multiplied by 1000 to compare with the millisecond limits. Null
     * gives EARLY, and anything no earlier case matches, such as a future time, falls to TODAY.
     * Example: 1000 seconds becomes 1,000,000 ms, which is before last week's start, so the result
     * is EARLY.
     */
    fun checkFexObjectTimeRangeBelonging(time: Seconds?): DateRange = time?.let { it * 1000 }?.let {
        when {
            it < lastWeekTimeLimits.first -> DateRange.EARLY
            lastWeekTimeLimits.contains(it) -> DateRange.LAST_WEEK
            thisWeekTimeLimits.contains(it) -> DateRange.THIS_WEEK
            dayBeforeYesterdayTimeLimits.contains(it) -> DateRange.DAY_BEFORE_YESTERDAY
            yesterdayTimeLimits.contains(it) -> DateRange.YESTERDAY
            else -> DateRange.TODAY
        }
    } ?: DateRange.EARLY

    /**
     * Resets the given calendar in place to local midnight and returns its epoch milliseconds.
     */
    private fun getBeginOfDay(calendar: Calendar): Long = calendar.run {
        this[Calendar.HOUR_OF_DAY] = 0
        this[Calendar.MINUTE] = 0
        this[Calendar.SECOND] = 0
        this[Calendar.MILLISECOND] = 0
        calendar.timeInMillis
    }

    private fun getEndOfDay(calendar: Calendar): Long = calendar.run {
        this[Calendar.HOUR_OF_DAY] = 23
        this[Calendar.MINUTE] = 59
        this[Calendar.SECOND] = 59
        this[Calendar.MILLISECOND] = 999
        calendar.timeInMillis
    }
}
