/*
 * Holds five nullable artist fields mapped from snake_case JSON keys, so any missing key simply
 * becomes null.
 */
package kr.zalnobex.me.idus.v2.api.model.story

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Artist(
    @Json(name = "id") val id: Int?,
    @Json(name = "name") val name: String?,
    @Json(name = "user_picture_url") val userPictureUrl: String?,
    @Json(name = "user_profile_image_url") val userProfileImageUrl: String?,
    @Json(name = "uuid") val uuid: String?
)
