/*
 * Holds one video list entry: id, title, description, image and clip URLs, and recommend_id, all
 * nullable.
 */
package kr.zalnobex.me.idus.api.model.video

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class VideoInfo(
  @f_2(name = "id") val id: Long?,
  @f_2(name = "title") val title: String?,
  @f_2(name = "description") val description: String?,
  @f_2(name = "thumbnail_image") val thumbnailImage: String?,
  @f_2(name = "preview_clip_url") val previewClipUrl: String?,
  @f_2(name = "clip_url") val clipUrl: String?,
  @f_2(name = "recommend_id") val recommendId: String?,
)
