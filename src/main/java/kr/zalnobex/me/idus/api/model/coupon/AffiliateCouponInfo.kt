/*
 * Holds an affiliate coupon's id, image URL, title and existing-coupon message, read by the
 * snake_case @Json keys; every field may be null.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

@JsonClass(generateAdapter = true)
data class AffiliateCouponInfo(
  @Json(name = "coupon_id")
  val couponId: String?,
  @Json(name = "image_url")
  val imageUrl: String?,
  @Json(name = "title")
  val title: List<DecoratedString>?,
  @Json(name = "exists_coupon_message")
  val existsCouponMessage: List<DecoratedString>?
)
