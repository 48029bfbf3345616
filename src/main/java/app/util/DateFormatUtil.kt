package app.util

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Formats the server's dates (yyyy-MM-dd, optionally followed by a time) for display as
 * yyyy.MM.dd.
 */
object DateFormatUtil {

    /** Returns [date] as yyyy.MM.dd; a null date gives "", an unparseable one is returned unchanged. */
    fun formatDate(date: String?): String {
        if (date == null) return ""
        val parsed = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(date)
        } catch (e: Exception) {
            null
        } ?: return date
        return SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(parsed)
    }
}
