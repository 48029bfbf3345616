package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "exclude_dates" fills offDayDates. Every field is nullable and left null when its key is
 * missing.
 */
@JsonClass(generateAdapter = true)
data class DesiredShipSchedule(
    @Json(name = "title")
    val title: String?,

    @Json(name = "info")
    val info: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "start_date")
    val startDate: String?,

    @Json(name = "end_date")
    val endDate: String?,

    @Json(name = "today")
    val today: String?,

    @Json(name = "desired_ship_info")
    val desiredShipInfo: DesiredShipInfo?,

    @Json(name = "exclude_dates")
    val offDayDates: List<String>?
)
