/*
 * Holds recommended products with their pagination and a log_property string, each nullable so
 * missing JSON keys become null.
 */
package kr.zalnobex.me.idus.api.model.favorite

import jsonlib.Json
import jsonlib.JsonClass
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

@JsonClass(generateAdapter = true)
data class FavoriteRecommendProductsResponse(
        @Json(name = "items")
        val items: List<ProductsResponse>?,
        @Json(name = "pagination")
        val pagination: Pagination?,
        @Json(name = "log_property")
        val logProperty: String?
)
