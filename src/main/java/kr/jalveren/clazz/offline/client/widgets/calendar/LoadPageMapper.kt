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
        // When the state has no selection, the page is built with a null selection.
        val selectionAttributes = state.selection
        return toGroupKey(dates[0]) to (CalendarPage(
            selection = selectionAttributes?.run { CalendarPage.Selected(x, y) },
            dates = CalendarPage.Dates(state.period.x, state.period.y, ObservableArrayList<Date>().apply { addAll(dates)}),
            selectedDate = state.selectedDate
        ) to dates)
    }
}
