/*
 * Lists the selectable PIN lock delays, each pairing a display string with milliseconds, from
 * INSTANT at 0 up to HOURS_5 at 5*60*1000*60 = 18,000,000.
 */
package net.dravevio.android.ui.settings

import androidx.annotation.StringRes
import com.solrivo.fex_android.R

enum class PinTimeout(@StringRes val resId: Int, val timeoutInMillis: Long) {
    INSTANT(R.string.pin_timeout_instant, 0),
    MINUTE(R.string.pin_timeout_minute, 1000*60),
    MINUTES_5(R.string.pin_timeout_minutes_5, 5*1000*60),
    MINUTES_15(R.string.pin_timeout_minutes_15, 15*1000*60),
    HOUR(R.string.pin_timeout_hour, 60*1000*60),
    HOURS_5(R.string.pin_timeout_hours_5, 5*60*1000*60)

}
