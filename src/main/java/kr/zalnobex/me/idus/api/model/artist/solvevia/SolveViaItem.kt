/*
 * Maps one detail item from JSON, keeping the publish date as text and storing the emotion flag
 * and count under the names isEmpathy and empathyCount; every property is nullable and has no
 * default.
 */
package kr.zalnobex.me.idus.api.model.artist.solvevia

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.artist.FavoriteArtistCouponItem
import kr.zalnobex.me.idus.v2.api.model.magazine.ArticleComponent
import kr.zalnobex.me.idus.v2.api.model.artist.solvevia.SolveVia

@JsonClass(generateAdapter = true)
data class SolveViaItem(
    @Json(name = "id") val id: String?,
    @Json(name = "artist") val artist: SolveVia?,
    @Json(name = "display_published_at") val publishedDate: String?,
    @Json(name = "article_image_url") val imageUrl: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "content") val content: String?,
    @Json(name = "article_component_list") val articleComponentList: List<ArticleComponent>?,
    @Json(name = "detail_url") val detailUrl: String?,
    @Json(name = "coupon_notices") val couponNotices: List<FavoriteArtistCouponItem>?,
    @Json(name = "has_emotion") val isEmpathy: Boolean?,
    @Json(name = "emotion_count") val empathyCount: Int?
)
