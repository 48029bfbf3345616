/*
 * Response with a nullable is_askable flag and the "items" list, held as coupons of type Coupon.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponExhibitionsDownloadableResponse(
    @field:Json(name = "is_askable") val isAskable: Boolean?,
    @field:Json(name = "items") val coupons: List<Coupon>?
)
