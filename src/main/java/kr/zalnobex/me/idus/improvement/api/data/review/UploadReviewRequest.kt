/*
 * Carries a review upload: writer and order uuids, the isUpdate number and rating, plus a review
 * uuid, contents and images that default to null. JSON keys come from the @Json names.
 */
package kr.zalnobex.me.idus.improvement.api.data.review

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadReviewRequest(
    @Json(name = "writeruuid")
  val writerUuid: String,
    @Json(name = "orderuuid")
  val orderUuid: String,
    @Json(name = "review_uuid")
  val reviewUuid: String? = null,
    @Json(name = "is_update")
  val isUpdate: Int,
    @Json(name = "rate")
  val rating: Float,
    @Json(name = "contents")
  val contents: String? = null,
    @Json(name = "images")
  val images: List<ReviewImage>? = null
)
