package util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Date keys for day comparisons. */
object DateUtils {

    /**
     * Formats the calendar's day as yyyyMMdd, so that the keys of two days compare as numbers in
     * date order (the automatic sign-in counts days between logins this way).
     */
    fun format(calendar: Calendar): String {
        val formatter = SimpleDateFormat("yyyyMMdd", Locale.US)
        formatter.timeZone = calendar.timeZone
        return formatter.format(calendar.time)
    }
}
