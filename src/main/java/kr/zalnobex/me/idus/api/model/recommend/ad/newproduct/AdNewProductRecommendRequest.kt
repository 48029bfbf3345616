package kr.zalnobex.me.idus.api.model.recommend.ad.newproduct

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ad 신규 상품 추천 Request Body
 *
 * @param seedUuidList 상품 seed flatUUID 리스트
 * */
@JsonClass(generateAdapter = true)
data class AdNewProductRecommendRequest(
    @Json(name = "recent_product_uuids")
    val seedUuidList: List<String>? = null,

    @Json(name = "next")
    val next: String? = null
)
