/*
 * Holds one nullable query string, carried in JSON under the key query_string.
 */
package kr.zalnobex.me.idus.api.model.base

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterSortListRequest(
    @Json(name = "query_string") val queryString: String?
)
