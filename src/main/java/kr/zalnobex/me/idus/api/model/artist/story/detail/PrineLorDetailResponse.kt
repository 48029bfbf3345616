/*
 * Carries the detailed view of one story, read from JSON with every property nullable. Several
 * properties are named differently from their keys: created_sns becomes createdTime,
 * emo_total_count becomes empathyCount and is_love becomes isFollow.
 */
package kr.zalnobex.me.idus.api.model.artist.story.detail

import kr.zalnobex.me.idus.v2.api.model.artist.story.detail.Emoji
import kr.zalnobex.me.idus.v2.api.model.artist.story.detail.Image
import kr.zalnobex.me.idus.v2.api.model.artist.story.detail.UserPicture
import kr.zalnobex.me.idus.api.model.artist.FavoriteArtistCouponItem
import kr.zalnobex.me.idus.api.model.feed.ProductTag
import un.Json
import un.JsonClass

/**
 * Unlike PrineLorResponse, created is a String here, is_del and is_hidden arrive as strings, and
 * my_emo_item is Any? so that it accepts whatever JSON shape is sent.
 */
@JsonClass(generateAdapter = true)
data class PrineLorDetailResponse(
    @Json(name = "artistname") val artistName: String?,
    @Json(name = "comment") val comment: String?,
    @Json(name = "created") val created: String?,
    @Json(name = "created_sns") val createdTime: String?,
    @Json(name = "emo_list") val emojiList: List<Emoji>?,
    @Json(name = "is_empathy") val isEmpathy: Boolean?,
    @Json(name = "emo_total_count") val empathyCount: Int?,
    @Json(name = "comments_count") val commentsCount: Int?,
    @Json(name = "images") val images: List<Image>?,
    @Json(name = "is_del") val isDel: String?,
    @Json(name = "is_hidden") val isHidden: String?,
    @Json(name = "is_love") val isFollow: Boolean?,
    @Json(name = "my_emo_item") val myEmoItem: Any?,
    @Json(name = "name") val name: String?,
    @Json(name = "userpicture") val userPicture: UserPicture?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "writer_uuid") val writerUuid: String?,
    @Json(name = "coupon_notices") val couponNotices: List<FavoriteArtistCouponItem>?,
    @Json(name = "product_tags") val productTags: List<ProductTag>?
)
