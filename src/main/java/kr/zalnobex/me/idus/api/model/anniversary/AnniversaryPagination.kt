package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All cursor fields are strings as received; no date parsing happens in this model.
 */
@JsonClass(generateAdapter = true)
data class AnniversaryPagination(
    @Json(name = "next")
    val next: String?,

    @Json(name = "last_date")
    val lastDate: String?,

    @Json(name = "start_date")
    val startDate: String?,

    @Json(name = "end_date")
    val endDate: String?,
)
