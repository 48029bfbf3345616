package kr.jalveren.clazz.offline.client.widgets.calendar

import androidx.annotation.ColorInt
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import java.util.Date

/**
 * One month page of the booking calendar: how the selected day is drawn, which of the month's
 * days can be picked, and the shared selected day (the same field on every page, so picking on one
 * page clears the mark on the others).
 */
class CalendarPage(
    val selection: Selected?,
    val dates: Dates,
    val selectedDate: ObservableField<Date>
) {
    /** Colours of the selected day on this page. */
    class Selected(
        @ColorInt val backgroundColor: Int,
        @ColorInt val textColor: Int
    )

    /**
     * The shown range ([start] to [end], both inclusive, null meaning unbounded) and the
     * available days of this page's month.
     */
    class Dates(
        val start: Date?,
        val end: Date?,
        val available: ObservableArrayList<Date>
    )

    /** A day can be picked when it is available and inside the shown range. */
    fun isSelectable(date: Date): Boolean =
        date in dates.available &&
            (dates.start == null || !date.before(dates.start)) &&
            (dates.end == null || !date.after(dates.end))

    fun isSelected(date: Date): Boolean = selectedDate.get() == date
}
