/*
 * Holds the decoded detail response: text, timestamps, emoji reactions, images, counts, flags, the
 * author's picture, coupon notices and product tags. Every property is nullable, so a key missing
 * from the JSON leaves that property null. The class is not Parcelable.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.story.detail

import kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistCouponItem
import kr.zalnobex.me.idus.v2.api.model.feed.ProductTag
import rf.Json
import rf.JsonClass

/**
 * Some property names differ from their keys: created_sns maps to createdTime, emo_total_count
 * maps to empathyCount, and is_love maps to isFollow.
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
