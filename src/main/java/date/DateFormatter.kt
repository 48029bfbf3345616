package date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats epoch [millis] with [pattern] (e.g. "yyyy.MM.dd HH:mm") in the device locale. */
object DateFormatter {
    fun format(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
