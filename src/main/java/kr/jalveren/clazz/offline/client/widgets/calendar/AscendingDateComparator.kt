/*
 * Orders dates earliest first, by their natural Comparable order.
 */
package kr.jalveren.clazz.offline.client.widgets.calendar

import java.util.Comparator
import java.util.Date

class AscendingDateComparator : Comparator<Date> {

    override fun compare(o1: Date, o2: Date): Int = compareValues(o1, o2)
}
