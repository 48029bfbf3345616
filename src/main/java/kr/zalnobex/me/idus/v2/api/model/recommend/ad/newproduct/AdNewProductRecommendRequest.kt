/*
 * Request body holding optional recent product UUIDs and an optional next value, both null when
 * not supplied.
 */
package kr.zalnobex.me.idus.v2.api.model.recommend.ad.newproduct

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdNewProductRecommendRequest(
    @Json(name = "recent_product_uuids")
    val seedUuidList: List<String>? = null,
    @Json(name = "next")
    val next: String? = null,
)
