/*
 * Holds one keyword entry: a label, a selection flag and its product list, each of which may be
 * null.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class KeywordItem(
    @Json(name = "label") val label: String?,
    @Json(name = "is_selected") val isSelected: Boolean?,
    @Json(name = "products") val products: List<ProductsResponse>?
)
