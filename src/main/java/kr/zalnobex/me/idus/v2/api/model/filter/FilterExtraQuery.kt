/*
 * Pairs a query string with a type string; either may be null.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterExtraQuery(
    @Json(name = "query") val query: String?,
    @Json(name = "type") val type: String?
)
