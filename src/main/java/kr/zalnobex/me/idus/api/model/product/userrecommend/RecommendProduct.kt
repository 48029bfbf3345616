/*
 * Holds a titled group of RecommendProductInfo items, with log_object kept as logSection and
 * has_ads kept as the nullable isAdUnit.
 */
package kr.zalnobex.me.idus.api.model.product.userrecommend

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendProduct(
    @Json(name = "title") val recommendTitle: String?,
    @Json(name = "log_object") val logSection: String?,
    @Json(name = "products") val products: List<RecommendProductInfo>?,
    @Json(name = "has_ads") val isAdUnit: Boolean?
)
