/*
 * Comment data that Moshi maps to and from JSON using the snake_case names in @Json. Every
 * property is nullable and defaults to null, so a missing key leaves its field null instead of
 * failing the decode. firstReply holds a single Replies entry and replies holds a list of them.
 * Because replies is a var, it can be replaced after decoding.
 */
package kr.jalveren.iduscommon.v2.ui.comment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "user_id") val userId: Int? = null,
    @Json(name = "user_name") val userName: String? = null,
    @Json(name = "user_image_url") val userImageUrl: String? = null,
    @Json(name = "is_artist") val isArtist : Boolean? = null,
    @Json(name = "artist_id") val artistId: Int? = null,
    @Json(name = "is_delete_available") val isDeleteAvailable: Boolean? = null,
    @Json(name = "is_secret") val isSecret: Boolean? = null,
    @Json(name = "parent_id") val parentId: Int? = null,
    @Json(name = "mention_id") val mentionId: Int? = null,
    @Json(name = "mention_user_id") val mentionUserId: Int? = null,
    @Json(name = "mention_user_name") val mentionUserName: Int? = null,
    @Json(name = "content") val content: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "like_id") val likeId: Int? = null,
    @Json(name = "count_like") val countLike: Int? = null,
    @Json(name = "count_reply") val countReply: Int? = null,
    @Json(name = "first_reply") val firstReply: Replies? = null,
    @Json(name = "replies") var replies: List<Replies>? = null
)
