/*
 * Describes one artist record as Moshi reads it from JSON, mapping each snake_case key onto a
 * camelCase property; the artist_story array becomes a list of Story entries.
 */
package kr.jalveren.clazz.offline.client.api.model.artist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only isLoved and avgRate are non-null, so an artist object lacking either key cannot be parsed;
 * profileBgImageUrl is the one mutable property.
 */
@JsonClass(generateAdapter = true)
data class Artist(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "uuid")
    val uuid: String?,
    @Json(name = "artistname")
    val artistname: String?,
    @Json(name = "picture_url")
    val pictureUrl: String?,
    @Json(name = "vacation_msg")
    val vacationMsg: String?,
    @Json(name = "award_image_url")
    val awardImageUrl: String?,
    @Json(name = "profile_bg_image_url")
    var profileBgImageUrl: String?,
    @Json(name = "profile_name")
    val profileName: String?,
    @Json(name = "profile_desc")
    val profileDesc: String?,
    @Json(name = "is_loved")
    val isLoved: Boolean,
    @Json(name = "avg_rate")
    val avgRate: Float,
    @Json(name = "artist_story")
    val prineLor: List<Story>?
)
