/*
 * Adds exactly 42 grid items for one page; item i shows the model day at position pageIndex * 42 +
 * i, so page 0 covers days 0 to 41 and page 1 covers days 42 to 83. An item whose position lies
 * beyond the model's day list composes nothing. A day is shown as selected only when it falls on
 * the same calendar day as the selected date and is also active.
 */
package app.calendar

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.presentation.common.calendar.CalendarDayCell
import java.util.Calendar
import java.util.Date

/**
 * Adds the day cells of one calendar page (six weeks of seven days) to a
 * LazyVerticalGrid.
 */
class GridItemsBuilder(
    private val model: CalendarModel,
    private val pageIndex: Int,
    private val selectedDate: Date?,
    private val onDateClick: (Any?) -> Unit,
) : (LazyGridScope) -> Unit {

    override fun invoke(p1: LazyGridScope) {
        val scope = p1
        val rows = 6
        val daysOfWeek = 7
        val totalPerPage = rows * daysOfWeek

        for (i in 0 until totalPerPage) {
            val offset = pageIndex * totalPerPage + i
            scope.item {
                // getOrNull turns an out-of-range offset, such as 45 on a list of 40 days, into an
                // empty cell instead of an exception.
                val day = model.days.getOrNull(offset) ?: return@item
                val selected = selectedDate

                // Same calendar day: equal day of year and equal year.
                val isSameDay = if (selected != null) {
                    val selectedCalendar = Calendar.getInstance()
                    selectedCalendar.firstDayOfWeek = Calendar.SUNDAY
                    selectedCalendar.time = selected
                    val dayCalendar = Calendar.getInstance()
                    dayCalendar.firstDayOfWeek = Calendar.SUNDAY
                    dayCalendar.time = day.date
                    // Comparing day of year together with year keeps the same date in different
                    // years from matching; both calendars use the default time zone.
                    selectedCalendar.get(Calendar.DAY_OF_YEAR) == dayCalendar.get(Calendar.DAY_OF_YEAR) &&
                        selectedCalendar.get(Calendar.YEAR) == dayCalendar.get(Calendar.YEAR)
                } else {
                    null
                }

                // aspectRatio(1f) makes each cell square, so the row height follows the column
                // width.
                CalendarDayCell(
                    modifier = Modifier.aspectRatio(1f),
                    calendarDay = day,
                    selected = isSameDay.toBooleanOrFalse() && day.isActive,
                    onSelectedDate = onDateClick,
                )
            }
        }
    }
}
