package dateutil

import java.util.Calendar
import java.util.Date

/**
 * The key of the calendar month a date falls in: the first day of that month at midnight (local
 * time), so all dates of one month share one key.
 */
fun toGroupKey(date: Date): Date = Calendar.getInstance().run {
    time = date
    set(Calendar.DAY_OF_MONTH, 1)
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    time
}
