/*
 * Three nullable strings: a new-user coupon price, a user coupon price and a message. The prices
 * are stored as text, not as numbers.
 */
package kr.zalnobex.me.idus.api.model.myinfo.friends

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class Section1(
    @field:f_2(name = "new_user_coupon_price")
    val newUserCouponPrice: String?,

    @field:f_2(name = "user_coupon_price")
    val userCouponPrice: String?,

    @field:f_2(name = "message")
    val message: String?,
)
