package app.calendar

import java.util.Date

/**
 * One cell of the calendar grid: [dayText] is the day of month, [isActive] whether the day can be
 * picked, [isToday] whether it is the model's today.
 */
class CalendarDay(
    val date: Date,
    val dayText: String,
    val isActive: Boolean,
    val isToday: Boolean,
)
