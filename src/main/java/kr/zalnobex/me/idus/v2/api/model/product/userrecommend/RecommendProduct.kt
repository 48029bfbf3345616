/*
 * One recommendation group read from keys title, log_object, products and has_ads; every field is
 * nullable, so missing keys stay null.
 */
package kr.zalnobex.me.idus.v2.api.model.product.userrecommend

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendProduct(
    @field:Json(name = "title")
    val recommendTitle: String?,
    @field:Json(name = "log_object")
    val logSection: String?,
    @field:Json(name = "products")
    val products: List<RecommendProductInfo>?,
    @field:Json(name = "has_ads")
    val isAdUnit: Boolean?
)
