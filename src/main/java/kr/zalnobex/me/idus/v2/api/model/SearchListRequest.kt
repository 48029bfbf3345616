/*
 * Request body pairing a query string with an optional list of recent searches that defaults to
 * null.
 */
package kr.zalnobex.me.idus.v2.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchListRequest(
  @Json(name = "query_string")
  val queryString: String?,
  @Json(name = "search_records")
  val searchRecords: List<RecentlySearchWord>? = null
)
