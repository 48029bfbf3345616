package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats dates with a caller-given pattern. */
object DateFormatter {

    /**
     * The current time in the device's time zone, formatted with [pattern] (for example
     * "yyyyMMddHHmmss" for order numbers).
     */
    fun formatNow(pattern: String): String = SimpleDateFormat(pattern, Locale.KOREA).format(Date())
}
