/*
 * Request body made of an optional UUID list and an optional "next" string, both defaulting to
 * null.
 */
package kr.zalnobex.me.idus.v2.api.model.recommend.ad.cart

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class AdCartRecommendRequest(
    @Json(name = "product_uuids") val productUuidList: List<String>? = null,
    @Json(name = "next") val next: String? = null,
)
