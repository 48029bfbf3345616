/*
 * Response with a nullable is_askable flag and a nullable list of CouponItems read from "items".
 */
package kr.zalnobex.me.idus.api.model.coupon

import kr.zalnobex.me.idus.v2.api.model.coupon.CouponItems
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponDownloadableResponse(
    @field:Json(name = "is_askable") val isAskable: Boolean?,
    @field:Json(name = "items") val items: List<CouponItems>?
)
