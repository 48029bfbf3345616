/*
 * Maps each date to its group key through toGroupKey.
 */
package kr.jalveren.clazz.offline.client.widgets.calendar

import dateutil.toGroupKey
import java.util.Date

internal object DateKeyMapper : (Date) -> Date {

    override fun invoke(it: Date): Date = toGroupKey(it)
}
