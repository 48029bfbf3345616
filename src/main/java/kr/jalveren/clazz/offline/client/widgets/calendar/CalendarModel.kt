package kr.jalveren.clazz.offline.client.widgets.calendar

import androidx.annotation.ColorInt
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import java.util.Date

/**
 * What a booking calendar shows and reports: the dates that can be picked ([availableDates]), how
 * the selected day is drawn ([style]), the range of months shown ([options]), and the callback
 * that receives every picked date.
 */
class CalendarModel(
    val availableDates: AvailableDates,
    val style: Style,
    val options: Options,
    private val onDateSelected: (Date?) -> Unit
) {
    /**
     * The pickable dates. The list is observed, so the calendar pages are rebuilt whenever the
     * owner adds or clears dates.
     */
    class AvailableDates(val dates: ObservableList<Date>)

    /**
     * Colours of the selected day. When either is null the calendar keeps its theme colours for
     * the selection.
     */
    class Style(
        @ColorInt val selectedBackgroundColor: Int? = null,
        @ColorInt val selectedTextColor: Int? = null
    )

    /**
     * First and last day the calendar shows. A null bound follows the earliest or latest
     * available date instead.
     */
    class Options(
        val minDate: Date? = null,
        val maxDate: Date? = null
    )

    /** The day currently picked, null before the first pick. */
    val selectedDate = ObservableField<Date>()

    /**
     * Marks [date] as picked and hands it to the callback. Dates that are not in [availableDates]
     * are ignored, so the callback only ever receives pickable days (or null to clear).
     */
    fun select(date: Date?) {
        if (date != null && date !in availableDates.dates) return
        selectedDate.set(date)
        onDateSelected(date)
    }
}
