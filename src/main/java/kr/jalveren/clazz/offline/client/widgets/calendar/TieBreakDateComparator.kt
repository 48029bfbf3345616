/*
 * Orders dates with the given ascending comparator. When that comparator reports them equal, it
 * returns compareValues of the two dates instead.
 */
package kr.jalveren.clazz.offline.client.widgets.calendar

import java.util.Comparator
import java.util.Date

class TieBreakDateComparator(
    private val ascending: AscendingDateComparator
) : Comparator<Date> {

    override fun compare(o1: Date, o2: Date): Int  {
        val result = ascending.compare(o1, o2)
        return if (result == 0) compareValues(o1, o2) else result
    }
}
