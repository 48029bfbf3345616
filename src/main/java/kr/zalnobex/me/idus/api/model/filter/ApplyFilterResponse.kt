/*
 * Holds a nullable count and message read from the JSON keys of the same names.
 */
package kr.zalnobex.me.idus.api.model.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplyFilterResponse(
    @Json(name = "count") val count: Int?,
    @Json(name = "message") val message: String?
)
