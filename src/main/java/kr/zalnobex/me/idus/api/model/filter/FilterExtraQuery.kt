/*
 * Holds a nullable query string and type, read from the keys query and type.
 */
package kr.zalnobex.me.idus.api.model.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterExtraQuery(
    @Json(name = "query") val query: String?,
    @Json(name = "type") val type: String?,
)
