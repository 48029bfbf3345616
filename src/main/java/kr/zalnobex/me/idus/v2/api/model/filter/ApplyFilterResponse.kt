/*
 * Carries a count and message from JSON; either stays null when its key is absent.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplyFilterResponse(
    @Json(name = "count") val count: Int?,
    @Json(name = "message") val message: String?
)
