/*
 * Groups a title, an image URL read from thumbnail_image_url, a list of RecommendProduct groups
 * and an optional Event from popup, all nullable.
 */
package kr.zalnobex.me.idus.api.model.product.userrecommend

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.v2.api.model.product.userrecommend.RecommendProduct

@JsonClass(generateAdapter = true)
data class BottomSheetRecommendResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "thumbnail_image_url") val productImage: String?,
    @Json(name = "recommends") val recommendList: List<RecommendProduct>?,
    @Json(name = "popup") val event: Event?
)
