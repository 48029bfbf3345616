/*
 * Declares weekday formatting and shares one SimpleDateFormat that renders short Korean weekday
 * names through pattern "E".
 */
package app.shipping.date2

import title.TitleProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

interface WeekdayFormatter : TitleProvider {

    fun formatDayOfWeek(date: Date): String

    companion object Constants {
        val weekdayFormat = SimpleDateFormat("E", Locale.KOREAN)
    }
}
