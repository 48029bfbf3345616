/*
 * Holds one calendar cell's date and flags, and derives dayText, the unpadded day of month such as
 * "5".
 */
package app.calendar

import java.util.Calendar
import java.util.Date

data class DayItemViewModel(
    val date: Date,
    val isSelectable: Boolean,
    val isToday: Boolean
) {
    val dayText: String = run {
        val calendar = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.SUNDAY
            time = date
        }
        calendar.get(Calendar.DAY_OF_MONTH).toString()
    }

}
