/*
 * Holds a shipping-date schedule: several text fields, start, end and today strings, a nested
 * DesiredShipInfo, and offDayDates, which DesiredShipScheduleJsonAdapter reads and writes under
 * exclude_dates.
 */
package kr.zalnobex.me.idus.api.model.product

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class DesiredShipSchedule(
    @f_2(name = "title")
    val title: String?,

    @f_2(name = "info")
    val info: String?,

    @f_2(name = "description")
    val description: String?,

    @f_2(name = "start_date")
    val startDate: String?,

    @f_2(name = "end_date")
    val endDate: String?,

    @f_2(name = "today")
    val today: String?,

    @f_2(name = "desired_ship_info")
    val desiredShipInfo: DesiredShipInfo?,

    @f_2(name = "exclude_dates")
    val offDayDates: List<String>?
)
