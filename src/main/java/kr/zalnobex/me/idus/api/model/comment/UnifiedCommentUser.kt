/*
 * Holds a comment writer or a mentioned user as read from JSON, and every property is nullable;
 * is_active maps to isActiveUser.
 */
package kr.zalnobex.me.idus.api.model.comment

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class UnifiedCommentUser(
    @Json(name = "id") val id: Int?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "is_artist") val isArtist: Boolean?,
    @Json(name = "is_contents_artist") val isContentsArtist: Boolean?,
    @Json(name = "is_active") val isActiveUser: Boolean?,
)
