package kr.zalnobex.me.idus.api.model.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields are nullable, so a partial artist object parses with the absent fields left null.
 */
@JsonClass(generateAdapter = true)
data class Artist(
  @Json(name = "id") val id: Long?,
  @Json(name = "uuid") val uuid: String?,
  @Json(name = "name") val name: String?,
  @Json(name = "profile_image_url") val profileImageUrl: String?,
  @Json(name = "is_follow") val isFollow: Boolean?,
)
