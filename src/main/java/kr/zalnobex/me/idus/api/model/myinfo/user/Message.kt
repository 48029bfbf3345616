package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Messages of the user info response; birthdayCouponMessage ("coupon") is null when there is
 * no birthday coupon to announce.
 */
@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "coupon")
    val birthdayCouponMessage: String?
)
