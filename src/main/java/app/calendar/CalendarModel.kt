package app.calendar

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date range of a ship-date calendar. Days from [availableStartDay] up to and including
 * [availableEndDay] can be picked, except [holidays] and the weekdays in [exceptWeekDays]
 * (Calendar.DAY_OF_WEEK values). Unparseable dates become null instead of throwing.
 */
class CalendarModel(
    @JvmField val availableStartDay: String,
    @JvmField val availableEndDay: String,
    @JvmField val exceptWeekDays: List<Int>,
    @JvmField val defaultDay: String?,
    @JvmField val holidays: List<String>,
) {
    @JvmField
    val today: Date = startOfDay(Date())

    @JvmField
    val startDate: Date? = parse(availableStartDay)

    /**
     * One day after availableEndDay, so the end bound sits past the last available day.
     */
    @JvmField
    val endDate: Date? = parse(availableEndDay)?.let { addDays(it, 1) }

    @JvmField
    val defaultDate: Date? = defaultDay?.let { parse(it) }

    @JvmField
    val unavailableDates: List<Date> = holidays.mapNotNull { parse(it) }

    /**
     * The default date when given, else the first available day.
     */
    @JvmField
    var selectedDate: Date? = defaultDate ?: startDate

    /**
     * Month start of the first page: the month of the earlier of today and the start date.
     */
    private val firstMonth: Date = startOfMonth(
        startDate?.takeIf { it.before(today) } ?: today
    )

    /**
     * Months from the first page's month up to the month of the last available day; 1 without an
     * end date.
     */
    val pageCount: Int = parse(availableEndDay)?.let { end -> monthsBetween(firstMonth, end) + 1 }
        ?.coerceAtLeast(1) ?: 1

    /**
     * Month shown first: the month of the selected date, else of the first page.
     */
    val displayedMonth: Date? = startOfMonth(selectedDate ?: firstMonth)

    /**
     * Page of [displayedMonth], within 0 until [pageCount].
     */
    val initialPage: Int = monthsBetween(firstMonth, displayedMonth ?: firstMonth).coerceIn(0, pageCount - 1)

    /**
     * Six weeks (42 cells) per page, starting on the Sunday on or before the month's first day.
     */
    val monthDays: List<List<CalendarDay>> = (0 until pageCount).map { page ->
        val month = Calendar.getInstance().apply {
            time = firstMonth
            add(Calendar.MONTH, page)
        }
        val leading = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        (0 until 42).map { cell -> createDay(addDays(month.time, cell - leading)) }
    }

    /**
     * All pages' cells in one list, page after page.
     */
    val days: List<CalendarDay> = monthDays.flatten()

    /**
     * Start inclusive, end exclusive; false when either bound failed to parse.
     */
    fun isInRange(date: Date): Boolean {
        val start = startDate ?: return false
        val end = endDate ?: return false
        return !date.before(start) && date.before(end)
    }

    /**
     * In range, not a holiday and not on an excluded weekday.
     */
    fun isSelectable(date: Date): Boolean {
        if (!isInRange(date)) return false
        val weekDay = Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_WEEK)
        if (weekDay in exceptWeekDays) return false
        return unavailableDates.none { isSameDay(it, date) }
    }

    private fun createDay(date: Date): CalendarDay {
        val dayOfMonth = Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_MONTH)
        return CalendarDay(date, dayOfMonth.toString(), isSelectable(date), isSameDay(date, today))
    }

    private companion object {
        fun parse(text: String): Date? = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(text)
        } catch (e: Exception) {
            null
        }

        fun addDays(date: Date, days: Int): Date = Calendar.getInstance().apply {
            time = date
            add(Calendar.DAY_OF_MONTH, days)
        }.time

        fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time

        fun startOfMonth(date: Date): Date = Calendar.getInstance().apply {
            time = startOfDay(date)
            set(Calendar.DAY_OF_MONTH, 1)
        }.time

        fun monthsBetween(from: Date, to: Date): Int {
            val a = Calendar.getInstance().apply { time = from }
            val b = Calendar.getInstance().apply { time = to }
            return (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH)
        }

        fun isSameDay(a: Date, b: Date): Boolean {
            val ca = Calendar.getInstance().apply { time = a }
            val cb = Calendar.getInstance().apply { time = b }
            return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) &&
                ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR)
        }
    }
}
