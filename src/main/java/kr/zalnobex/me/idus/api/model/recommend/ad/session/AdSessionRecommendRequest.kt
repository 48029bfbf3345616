package kr.zalnobex.me.idus.api.model.recommend.ad.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ad 세션 추천 Request Body
 *
 * @param seedUuidList 추천을 위해 필요한 상품 UUID 리스트
 * */
@JsonClass(generateAdapter = true)
data class AdSessionRecommendRequest(
    @Json(name = "recent_product_uuids")
    val seedUuidList: List<String>? = null,

    @Json(name = "next")
    val next: String? = null
)
