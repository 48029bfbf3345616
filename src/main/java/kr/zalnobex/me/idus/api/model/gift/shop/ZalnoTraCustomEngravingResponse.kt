/*
 * Holds a paged response of products together with a title list, an occasion, display categories
 * and price filters. Every field is nullable, and the JSON keys "id", "display_category" and
 * "price" map to categoryId, categories and priceFilter.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

@JsonClass(generateAdapter = true)
data class ZalnoTraCustomEngravingResponse(
    @Json(name = "id") val categoryId: Long?,
    @Json(name = "title") val title: List<DecoratedString>?,
    @Json(name = "occasion") val occasion: Occasion?,
    @Json(name = "display_category") val categories: List<CategoryItem>?,
    @Json(name = "price") val priceFilter: List<PriceFilter>?,
    @Json(name = "products") val products: List<ProductsResponse>?,
    @Json(name = "pagination") val pagination: LegacyPagination?,
)
