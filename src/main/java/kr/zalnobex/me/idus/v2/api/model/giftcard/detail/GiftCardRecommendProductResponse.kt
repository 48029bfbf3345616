/*
 * Moshi-mapped model of a gift card detail's recommended products. It holds an optional list of
 * ProductsResponse items, title, recommendation and guide texts, and a nullable suggest-product
 * flag.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse

@JsonClass(generateAdapter = true)
data class GiftCardRecommendProductResponse(
    @field:Json(name = "products")
    val products: List<ProductsResponse>?,
    @field:Json(name = "title")
    val title: String?,
    @field:Json(name = "idus_recommend_message")
    val idusRecommendMessage: String?,
    @field:Json(name = "guide_message")
    val guideMessage: String?,
    @field:Json(name = "is_suggest_product")
    val isSuggestProduct: Boolean?
)
