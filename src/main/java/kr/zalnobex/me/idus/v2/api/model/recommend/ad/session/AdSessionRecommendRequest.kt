/*
 * Request body with optional recent product UUIDs and an optional next value, each null by
 * default.
 */
package kr.zalnobex.me.idus.v2.api.model.recommend.ad.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdSessionRecommendRequest(
    @Json(name = "recent_product_uuids")
    val seedUuidList: List<String>? = null,
    @Json(name = "next")
    val next: String? = null,
)
