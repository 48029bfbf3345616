/*
 * Holds one review picture's uuid, path and type; picType falls back to "URL" when not given.
 */
package kr.zalnobex.me.idus.improvement.api.data.review

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewImage(
    @Json(name = "picFileUuid")
  val picFileUuid: String,
    @Json(name = "picPath")
  val picPath: String,
    @Json(name = "picType")
  val picType: String = "URL"
)
