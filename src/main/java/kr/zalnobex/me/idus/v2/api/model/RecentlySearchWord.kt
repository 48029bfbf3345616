/*
 * A recent search term and the time of its request, both read as optional strings.
 */
package kr.zalnobex.me.idus.v2.api.model

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class RecentlySearchWord(
    @Json(name = "recently_query") val searchWord: String?,
    @Json(name = "request_time") val saveTime: String?
)
