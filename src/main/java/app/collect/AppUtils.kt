package app.collect

import android.text.Layout
import android.widget.DatePicker
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date helpers of the calendars, date pickers and date-sorted lists ("yyyy-MM-dd" dates), and the
 * text-range helpers of the text field code.
 */
object AppUtils {

    /** A text range as one Long: [start] in the high 32 bits, [end] in the low 32 bits. */
    @JvmStatic
    fun packRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)

    /**
     * The line of [layout] that holds the cursor at [offset]. An offset at the start of a line
     * also ends the line before it: with [upstream] the cursor stays on that earlier line.
     */
    @JvmStatic
    fun getCursorLine(layout: Layout, offset: Int, upstream: Boolean): Int {
        val line = layout.getLineForOffset(offset)
        return if (upstream && line > 0 && offset == layout.getLineStart(line)) line - 1 else line
    }

    private const val DATE_PATTERN = "yyyy-MM-dd"

    /** [date] as "yyyy-MM-dd"; "" without a date. */
    @JvmStatic
    fun formatDate(date: Date?): String =
        date?.let { SimpleDateFormat(DATE_PATTERN, Locale.KOREA).format(it) }.orEmpty()

    /** A running month number (year * 12 + month), so two dates' months can be compared and subtracted. */
    @JvmStatic
    fun getMonthIndex(date: Date): Int {
        val calendar = Calendar.getInstance(Locale.KOREA).apply { time = date }
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)
    }

    /** Midnight of the first day (Sunday in Korea) of the week that holds [date]. */
    @JvmStatic
    fun getStartOfWeek(date: Date): Date {
        val calendar = Calendar.getInstance(Locale.KOREA).apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val daysFromStart = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7
        calendar.add(Calendar.DAY_OF_MONTH, -daysFromStart)
        return calendar.time
    }

    /** Limits [picker] to the days from [minDate] to [maxDate] ("yyyy-MM-dd"); an unreadable bound is left as it is. */
    @JvmStatic
    fun setDatePickerRange(picker: DatePicker, minDate: String, maxDate: String) {
        val format = SimpleDateFormat(DATE_PATTERN, Locale.KOREA)
        parse(format, minDate)?.let { picker.minDate = it.time }
        parse(format, maxDate)?.let { picker.maxDate = it.time }
    }

    private fun parse(format: SimpleDateFormat, text: String): Date? =
        try {
            format.parse(text)
        } catch (e: ParseException) {
            null
        }
}
