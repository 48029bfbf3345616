package kr.jalveren.clazz.offline.client.widgets.calendar

import androidx.databinding.ObservableArrayList
import dateutil.toGroupKey
import java.util.Date

internal class LoadPageMapper(
    private val state: CalendarState
) : (List<Date>) -> Pair<Date, Pair<CalendarPage, List<Date>>> {

    /**
     * Assumes a non-empty list, because dates[0] throws on an empty one. The key is taken from the
     * first date; every date in a group shares the same key.
     */
    override fun invoke(dates: List<Date>): Pair<Date, Pair<CalendarPage, List<Date>>> {
        // When the state has no selection colours, the page is built with a null selection.
        val period = state.period
        return toGroupKey(dates[0]) to (CalendarPage(
            selection = state.selection,
            dates = CalendarPage.Dates(period.start, period.end, ObservableArrayList<Date>().apply { addAll(dates)}),
            selectedDate = state.selectedDate
        ) to dates)
    }
}
