/*
 * Holds one reply of a comment response. Every property is nullable with a null default, so any
 * subset of keys still builds a value, and each @Json name gives the JSON key for its property.
 */
package kr.jalveren.iduscommon.v2.ui.comment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi look for RepliesJsonAdapter in this package. The parameter
 * order here must match that adapter's constructor lookup and arguments.
 */
@JsonClass(generateAdapter = true)
data class Replies(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "user_id") val userId: Int? = null,
    @Json(name = "user_name") val userName: String? = null,
    @Json(name = "user_image_url") val userImageUrl: String? = null,
    @Json(name = "is_artist") val isArtist: Boolean? = null,
    @Json(name = "artist_id") val artistId: Int? = null,
    @Json(name = "is_delete_available") val isDeleteAvailable: Boolean? = null,
    @Json(name = "is_secret") val isSecret: Boolean? = null,
    @Json(name = "parent_id") val parentId: Int? = null,
    @Json(name = "mention_id") val mentionId: Int? = null,
    @Json(name = "mention_user_id") val mentionUserId: Int? = null,
    @Json(name = "mention_user_name") val mentionUserName: String? = null,
    @Json(name = "content") val content: String? = null,
    @Json(name = "like_id") val likeId: Int? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "count_like") val countLike: Int? = null,
    @Json(name = "status") val status: String? = null,
)
