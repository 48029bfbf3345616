package kr.jalveren.iduscommon.data.image

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The defaults here match the fallbacks in ImageUploadInfoJsonAdapter, where width and height of
 * -1 mean the size is not known.
 */
@JsonClass(generateAdapter = true)
data class ImageUploadInfo(
  @Json(name = "url") val picPath: String? = null,
  @Json(name = "picType") val picType: String = "URL",
  @Json(name = "picFileUuid") val picFileUuid: String? = null,
  @Json(name = "width") val width: Int = -1,
  @Json(name = "height") val height: Int = -1
)
