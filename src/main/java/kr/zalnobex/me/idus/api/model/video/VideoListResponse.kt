/*
 * Holds one page of VideoInfo under the JSON key item, plus next.
 */
package kr.zalnobex.me.idus.api.model.video

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class VideoListResponse(
  @f_2(name = "item") val items: List<VideoInfo>?,
  @f_2(name = "next") val next: Long?,
)
