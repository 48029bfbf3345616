/*
 * Holds one page of discovery items, a pagination cursor, the recent_product_uuids list exposed as
 * seedUuidList, and next_page. All four fields are nullable.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.v2.api.model.main.discovery.DiscoveryItem

@JsonClass(generateAdapter = true)
data class BriveLorResponse(
        @Json(name = "items") val items: List<DiscoveryItem>?,
        @Json(name = "pagination_cursor") val pagingCursor: PaginationCursor?,
        @Json(name = "recent_product_uuids") val seedUuidList: List<String>?,
        @Json(name = "next_page") val nextPage: Int?
)
