/*
 * Holds an uploaded image's path, type, file id and size, with picType defaulting to "URL" and
 * width and height to -1.
 */
package kr.jalveren.iduscommon.data.image

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class ImageUploadInfo(
  @f_2(name = "url") val picPath: String? = null,
  @f_2(name = "picType") val picType: String = "URL",
  @f_2(name = "picFileUuid") val picFileUuid: String? = null,
  @f_2(name = "width") val width: Int = -1,
  @f_2(name = "height") val height: Int = -1
)
