package kr.zalnobex.me.idus.api.model.myinfo.friends

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys "_01" and "_02" map to the Top and Bottom properties; all eight fields are nullable.
 */
@JsonClass(generateAdapter = true)
data class Section2(
    @field:Json(name = "left_title")
    val leftTitle: String?,

    @field:Json(name = "left_message")
    val leftMessage: String?,

    @field:Json(name = "left_coupon")
    val leftCoupon: String?,

    @field:Json(name = "right_title")
    val rightTitle: String?,

    @field:Json(name = "right_message_01")
    val rightMessageTop: String?,

    @field:Json(name = "right_coupon_01")
    val rightCouponTop: String?,

    @field:Json(name = "right_message_02")
    val rightMessageBottom: String?,

    @field:Json(name = "right_coupon_02")
    val rightCouponBottom: String?,
)
