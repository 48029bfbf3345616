/*
 * Recommended favorite products as JSON returns them: items, page information and a log_property
 * string, each null when its key is absent.
 */
package kr.zalnobex.me.idus.v2.api.model.favorite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.Pagination
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse

@JsonClass(generateAdapter = true)
data class FavoriteRecommendProductsResponse(
    @field:Json(name = "items") val items: List<ProductsResponse>?,
    @field:Json(name = "pagination") val pagination: Pagination?,
    @field:Json(name = "log_property") val logProperty: String?
)
