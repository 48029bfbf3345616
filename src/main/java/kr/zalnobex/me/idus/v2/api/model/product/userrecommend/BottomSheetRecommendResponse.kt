/*
 * Carries the decoded JSON object with keys title, thumbnail_image_url and recommends; any absent
 * key stays null.
 */
package kr.zalnobex.me.idus.v2.api.model.product.userrecommend

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class BottomSheetRecommendResponse(
    @field:Json(name = "title")
    val title: String?,
    @field:Json(name = "thumbnail_image_url")
    val productImage: String?,
    @field:Json(name = "recommends")
    val recommendList: List<RecommendProduct>?
)
