/*
 * Stores each page-and-dates pair in the state's dayMap under its date key; an entry whose key is
 * null is dropped.
 */
package kr.jalveren.clazz.offline.client.widgets.calendar

import java.util.Date

internal class SaveCalendarEntry(
    private val state: CalendarState
) : (Pair<Date?, Pair<CalendarPage, List<Date>>>) -> Unit {

    override fun invoke(entry: Pair<Date?, Pair<CalendarPage, List<Date>>>) {
        entry.first?.let { state.dayMap[it] = entry.second }
    }
}
