/*
 * Holds an artist's id, uuid, name, profile image URL and follow flag, all nullable.
 */
package kr.zalnobex.me.idus.api.model.video

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class Artist(
  @f_2(name = "id") val id: Long?,
  @f_2(name = "uuid") val uuid: String?,
  @f_2(name = "name") val name: String?,
  @f_2(name = "profile_image_url") val profileImageUrl: String?,
  @f_2(name = "is_follow") val isFollow: Boolean?,
)
