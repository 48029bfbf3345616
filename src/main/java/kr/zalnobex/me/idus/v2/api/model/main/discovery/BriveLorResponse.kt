/*
 * Holds one page of discovery results: the items, a pagination cursor, a list of recent product
 * UUIDs and a next page number.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.v2.api.model.PaginationCursor

@JsonClass(generateAdapter = true)
data class BriveLorResponse(
    @Json(name = "items") val items: List<DiscoveryItem>?,
    @Json(name = "pagination_cursor") val pagingCursor: PaginationCursor?,
    @Json(name = "recent_product_uuids") val seedUuidList: List<String>?,
    @Json(name = "next_page") val nextPage: Int?,
)
