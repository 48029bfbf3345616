/*
 * Data for a gift recommendation section; occasions is read from the JSON key items and the
 * ProductsResponse list from products, alongside theme_id, filter and scheme.
 */
package kr.zalnobex.me.idus.api.model.main

import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class HomeGiftRecommendResponse(
    @Json(name = "unit_header") val unitHeader: UnitHeader?,
    @Json(name = "items") val occasions: List<HomeCalleRel>?,
    @Json(name = "products") val products: List<ProductsResponse>?,
    @Json(name = "theme_id") val themeId: Long?,
    @Json(name = "filter") val filter: String?,
    @Json(name = "scheme") val scheme: String?

)
