/*
 * Wraps an optional AffiliateCouponInfo under the item key and inherits the writable code,
 * errorType, message and status properties from AbstractError.
 */
package kr.jalveren.iduscommon.v2.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class AffiliateCouponResponse(
    @field:Json(name = "item")
    val item: AffiliateCouponInfo?
) : AbstractError()
