/*
 * Describes the product recommendation block as read from JSON: a product list, title, two message
 * strings and a suggestion flag, all nullable.
 */
package kr.zalnobex.me.idus.api.model.giftcard.detail

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCardRecommendProductResponse(
    @Json(name = "products") val products: List<ProductsResponse>?,
    @Json(name = "title") val title: String?,
    @Json(name = "idus_recommend_message") val idusRecommendMessage: String?,
    @Json(name = "guide_message") val guideMessage: String?,
    @Json(name = "is_suggest_product") val isSuggestProduct: Boolean?
)
