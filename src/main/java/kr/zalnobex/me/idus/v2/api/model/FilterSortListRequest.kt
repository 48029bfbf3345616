package kr.zalnobex.me.idus.v2.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Serialised by FilterSortListRequestJsonAdapter under the key query_string.
 */
@JsonClass(generateAdapter = true)
data class FilterSortListRequest(
    @Json(name = "query_string") val queryString: String?
)
