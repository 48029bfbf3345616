/*
 * Eight optional text fields describing a left block (title, message, coupon) and a right block
 * with a title and two message/coupon pairs. The _01 keys map to the Top fields and the _02 keys
 * to the Bottom fields.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.friends

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Section2(
    @Json(name = "left_title") val leftTitle: String?,
    @Json(name = "left_message") val leftMessage: String?,
    @Json(name = "left_coupon") val leftCoupon: String?,
    @Json(name = "right_title") val rightTitle: String?,
    @Json(name = "right_message_01") val rightMessageTop: String?,
    @Json(name = "right_coupon_01") val rightCouponTop: String?,
    @Json(name = "right_message_02") val rightMessageBottom: String?,
    @Json(name = "right_coupon_02") val rightCouponBottom: String?
)
