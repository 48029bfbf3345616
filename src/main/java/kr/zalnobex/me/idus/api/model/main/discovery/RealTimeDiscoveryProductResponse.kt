/*
 * Paged wrapper around one RealTimeDiscoveryProduct; item is non-null and required, while the
 * pagination cursor may be absent or null.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.PaginationCursor

@JsonClass(generateAdapter = true)
data class RealTimeDiscoveryProductResponse(
    @Json(name = "item") val item: RealTimeDiscoveryProduct,
    @Json(name = "pagination_cursor") val paginationCursor: PaginationCursor?
)
