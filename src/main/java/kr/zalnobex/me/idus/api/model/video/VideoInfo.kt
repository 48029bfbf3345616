package kr.zalnobex.me.idus.api.model.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Same fields as VideoDetailsResponse apart from artist and related products, plus recommend_id.
 */
@JsonClass(generateAdapter = true)
data class VideoInfo(
  @Json(name = "id") val id: Long?,
  @Json(name = "title") val title: String?,
  @Json(name = "description") val description: String?,
  @Json(name = "thumbnail_image") val thumbnailImage: String?,
  @Json(name = "preview_clip_url") val previewClipUrl: String?,
  @Json(name = "clip_url") val clipUrl: String?,
  @Json(name = "recommend_id") val recommendId: String?,
)
