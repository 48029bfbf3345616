/*
 * Top-level response combining a title, DecoratedString information lines, one occasion, category,
 * quick-filter and product lists, and a has_next flag. Every field is nullable, so any key absent
 * from the JSON yields null.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

@JsonClass(generateAdapter = true)
data class ZalnoTraMireTecResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "information") val information: List<DecoratedString>?,
    @Json(name = "occasion") val occasion: ZalnoTraMireTecOccasion?,
    @Json(name = "categories") val categories: List<ZalnoTraMireTecCategory>?,
    @Json(name = "quick_filter") val quickFilter: List<ZalnoTraMireTecQuickFilter>?,
    @Json(name = "products") val products: List<ProductsResponse>?,
    @Json(name = "has_next") val hasNext: Boolean?
)
