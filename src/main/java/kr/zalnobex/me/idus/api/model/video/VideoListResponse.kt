package kr.zalnobex.me.idus.api.model.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key is "item" but the property is items; next is a nullable Long, so a missing value
 * reads as null.
 */
@JsonClass(generateAdapter = true)
data class VideoListResponse(
  @Json(name = "item") val items: List<VideoInfo>?,
  @Json(name = "next") val next: Long?,
)
