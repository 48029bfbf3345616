package kr.zalnobex.me.idus.api.model.recommend.ad.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ad 장바구니 추천 Request Body
 *
 * @param productUuidList 상품 flatUUID 리스트
 * */
@JsonClass(generateAdapter = true)
data class AdCartRecommendRequest(
    @Json(name = "product_uuids")
    val productUuidList: List<String>? = null,

    @Json(name = "next")
    val next: String? = null
)
