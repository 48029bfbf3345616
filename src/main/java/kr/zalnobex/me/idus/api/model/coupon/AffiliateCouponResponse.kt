/*
 * Wraps one nullable AffiliateCouponInfo under the "item" key and inherits its status fields from
 * AbstractError.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class AffiliateCouponResponse(
  @Json(name = "item")
  val item: AffiliateCouponInfo?
) : AbstractError()
