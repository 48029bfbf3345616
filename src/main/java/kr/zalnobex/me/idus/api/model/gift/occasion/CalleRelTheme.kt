/*
 * Holds one theme's id, title, product list and has_next flag, each nullable, under the JSON names
 * given in the annotations.
 */
package kr.zalnobex.me.idus.api.model.gift.occasion

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class CalleRelTheme(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "products") val products: List<ProductsResponse>?,
    @Json(name = "has_next") val hasNext: Boolean?
)
