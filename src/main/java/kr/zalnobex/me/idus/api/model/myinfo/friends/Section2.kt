/*
 * Eight nullable strings in a left group (title, message, coupon) and a right group (a title plus
 * two message/coupon pairs). The JSON keys use the suffixes _01 and _02, which map to the Top and
 * Bottom properties respectively.
 */
package kr.zalnobex.me.idus.api.model.myinfo.friends

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class Section2(
    @field:f_2(name = "left_title")
    val leftTitle: String?,

    @field:f_2(name = "left_message")
    val leftMessage: String?,

    @field:f_2(name = "left_coupon")
    val leftCoupon: String?,

    @field:f_2(name = "right_title")
    val rightTitle: String?,

    @field:f_2(name = "right_message_01")
    val rightMessageTop: String?,

    @field:f_2(name = "right_coupon_01")
    val rightCouponTop: String?,

    @field:f_2(name = "right_message_02")
    val rightMessageBottom: String?,

    @field:f_2(name = "right_coupon_02")
    val rightCouponBottom: String?,
)
