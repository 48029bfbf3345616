/*
 * Carries a title, a list of UUID strings, a list of products, an ad flag and a PaginationCursor,
 * each nullable and mapped from the snake_case JSON key shown beside it.
 */
package kr.zalnobex.me.idus.v2.api.model.recommend

import kr.jalveren.iduscommon.v2.api.model.PaginationCursor
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class WeldaTroResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "recent_product_uuids") val seedUuidList: List<String>?,
    @Json(name = "products") val items: List<ProductsResponse>?,
    @Json(name = "has_ads") val isAdUnit: Boolean?,
    @Json(name = "pagination_cursor") val paginationCursor: PaginationCursor?,
)
