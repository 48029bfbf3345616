/*
 * Request body with one optional query string, stored in JSON under query_string.
 */
package kr.zalnobex.me.idus.v2.api.model

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class FilterSortListRequest(
    @Json(name = "query_string") val queryString: String?
)
