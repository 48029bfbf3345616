package kr.zalnobex.me.idus.api.model.myinfo.friends

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Coupon prices are kept as strings, so any formatting comes from the server.
 */
@JsonClass(generateAdapter = true)
data class Section1(
    @field:Json(name = "new_user_coupon_price")
    val newUserCouponPrice: String?,

    @field:Json(name = "user_coupon_price")
    val userCouponPrice: String?,

    @field:Json(name = "message")
    val message: String?,
)
