/*
 * Turns yyyy-MM-dd strings into dates and builds a flat list of day cells for a month-by-month
 * calendar. The first month shown is the earlier of today's month and the month of the selected
 * day, falling back to the start day and then today. Months then run through the month of the end
 * date. Each month adds 42 cells, with days from neighbouring months filling its weeks, so month n
 * starts at index n * 42. Each cell is checked against the start and end range and flagged when it
 * falls on today.
 */
package app.calendar

import app.calendar.addDays
import app.date.getStartOfMonth
import app.collect.getStartOfWeek
import app.util3.toBooleanOrFalse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class CalendarInfo(
    val availableStartDay: String,
    val availableEndDay: String,
    val todayDate: String,
    val selectedDay: String?,
    val excludedDays: List<String>
) {
    /**
     * The day of todayDate, or the current date when todayDate does not
     * parse.
     */
    val today: Date = (
        (try {
            SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(todayDate)
        } catch (e: Exception) {
            null
        }) ?: Date()
    )
    /**
     * Null when availableStartDay does not parse, which makes every cell unselectable.
     */
    val startDate = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(availableStartDay)
    } catch (e: Exception) {
        null
    }
    /**
     * One day past the parsed availableEndDay, via addDays; null when it does not parse, which
     * also leaves monthCount at 1.
     */
    val endDate = (try {
        SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(availableEndDay)
    } catch (e: Exception) {
        null
    })?.let { addDays(1, it) }
    /**
     * Falls back to startDate when selectedDay is null or empty, but becomes null when a non-empty
     * selectedDay fails to parse.
     */
    var selectedDate = if (!selectedDay.isNullOrEmpty()) {
        try {
            SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(selectedDay)
        } catch (e: Exception) {
            null
        }
    } else {
        startDate
    }
    val maxDate: Date = selectedDate?.getStartOfMonth() ?: (startDate ?: today).getStartOfMonth()
    /**
     * The earlier month start wins, so today's month is shown even when the selection lies in a
     * later month.
     */
    val firstDate: Date = if (today.getStartOfMonth().before(maxDate)) {
        today.getStartOfMonth()
    } else {
        maxDate
    }
    private val firstCalendar: Calendar = Calendar.getInstance().apply {
        firstDayOfWeek = Calendar.SUNDAY
        time = firstDate
    }
    private val endCalendar: Calendar? = endDate?.let {
        Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.SUNDAY
            time = it
        }
    }
    /**
     * Counts months inclusively with zero-based Calendar.MONTH: firstDate in November and endDate
     * in February of the next year gives 12 + (1 - 10) + 1 = 4. A value of zero or less leaves
     * days empty.
     */
    val monthCount: Int = endCalendar?.let {
        ((it.get(Calendar.YEAR) - firstCalendar.get(Calendar.YEAR)) * 12) +
                (it.get(Calendar.MONTH) - firstCalendar.get(Calendar.MONTH)) + 1
    } ?: 1

    /**
     * Set while building days to the index of the month whose first cell date matches maxDate's
     * day and year; stays 0 otherwise.
     */
    var todayIndex = 0

    /**
     * Entries that do not parse are dropped instead of failing construction.
     */
    val excludedDateList = excludedDays.mapNotNull { excludedDay ->
        try {
            SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(excludedDay)
        } catch (e: Exception) {
            null
        }
    }

    val days: ArrayList<DayItemViewModel> = arrayListOf<DayItemViewModel>().apply {
        for (monthLoop in 0 until monthCount) {
            val pointMonth = Calendar.getInstance().run {
                time = firstDate
                add(Calendar.MONTH, monthLoop)
                time
            }
            val calendar = Calendar.getInstance().apply {
                firstDayOfWeek = Calendar.SUNDAY
                time = pointMonth
            }
            val monthLastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            val monthFirstDayWeek = calendar[Calendar.DAY_OF_WEEK]
            Calendar.getInstance().apply {
                firstDayOfWeek = Calendar.SUNDAY
                time = pointMonth
            }.apply {
                val endDayCalendar =
                    Calendar.getInstance().apply {
                        firstDayOfWeek = Calendar.SUNDAY
                        time = maxDate
                    }
                if (get(Calendar.DAY_OF_YEAR) == endDayCalendar.get(Calendar.DAY_OF_YEAR) && get(Calendar.YEAR) == endDayCalendar.get(
                        Calendar.YEAR
                    )
                ) {
                    todayIndex = monthLoop
                }
            }

            // Leading cells from the previous month: with Sunday as 1, a month starting on
            // Wednesday (4) gets offsets -3, -2 and -1.
            for (dayLoop in 1 until monthFirstDayWeek) {
                val addPrevMonthDay = -(monthFirstDayWeek - dayLoop)
                add(createDayItem(addDays(addPrevMonthDay, pointMonth)))
            }

            for (currentMonth in 0 until monthLastDay) {
                add(createDayItem(addDays(currentMonth, pointMonth)))
            }

            // Trailing cells fill the month to 42: with 30 days starting Wednesday, dayLoop runs
            // 34 to 42, giving offsets 30 to 38, the next month's first nine days.
            for (dayLoop in monthLastDay + monthFirstDayWeek until 43) {
                val addLastMonth = dayLoop - monthFirstDayWeek
                add(createDayItem(addDays(addLastMonth, pointMonth)))
            }
        }
    }

    fun isSelectableDate(date: Date): Boolean =
        (startDate?.let { start -> endDate?.let { end -> date.betweenCheckDate(start, end) } }).toBooleanOrFalse()

    /**
     * isToday compares year and day of year only, so times of day on either date are ignored.
     */
    fun createDayItem(date: Date): DayItemViewModel {
        val isSelectable = isSelectableDate(date)

        val isToday = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.SUNDAY
            time = today
        }.let {
            val calendarDate = Calendar.getInstance().apply {
                firstDayOfWeek = Calendar.SUNDAY
                time = date
            }

            it[Calendar.DAY_OF_YEAR] == calendarDate[Calendar.DAY_OF_YEAR] &&
                    it[Calendar.YEAR] == calendarDate[Calendar.YEAR]
        }

        return DayItemViewModel(date, isSelectable, isToday)
    }
}
