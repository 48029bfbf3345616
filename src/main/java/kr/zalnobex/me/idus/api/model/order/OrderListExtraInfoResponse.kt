/*
 * Models the extra sections shown alongside an order list, read from JSON by the matching adapter.
 * Every property is nullable, so a key missing from the payload simply yields null.
 */
package kr.zalnobex.me.idus.api.model.order

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

@JsonClass(generateAdapter = true)
data class OrderListExtraInfoResponse(

    /* 자주 구매하는 상품 */
    @Json(name = "frequently_purchased") val frequentlyPurchased: FrequentlyPurchased?,

    /* 추천 상품 타이틀 */
    @Json(name = "recommend_product_title") val recommendProductTitle: List<DecoratedString>?,

    /* 추천 상품 리스트 */
    @Json(name = "recommended_products") val products: List<ProductsResponse>?,

    /* 멤버십 유도 배너 */
    @Json(name = "membership_nudge") val membershipNudgingBanner: OrderMembershipNudgingBanner?,
)
