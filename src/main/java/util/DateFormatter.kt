package util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Formats dates with a caller-given pattern. */
object DateFormatter {

    /**
     * The current time in the device's time zone, formatted with [pattern] (for example
     * "yyyyMMddHHmmss" for order numbers).
     */
    fun formatNow(pattern: String): String = SimpleDateFormat(pattern, Locale.KOREA).format(Date())

    /**
     * The calendar day of [calendar] as a "yyyyMMdd" key, so that comparing two keys as numbers
     * compares calendar days.
     */
    fun toDateKey(calendar: Calendar): String {
        val format = SimpleDateFormat("yyyyMMdd", Locale.KOREA)
        format.timeZone = calendar.timeZone
        return format.format(calendar.time)
    }
}
