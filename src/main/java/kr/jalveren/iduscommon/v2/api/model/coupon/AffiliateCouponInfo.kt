/*
 * Holds one affiliate coupon as read from JSON; every field is nullable, so a key that is absent
 * or null leaves that field null instead of failing the read.
 */
package kr.jalveren.iduscommon.v2.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

@JsonClass(generateAdapter = true)
data class AffiliateCouponInfo(
    @field:Json(name = "coupon_id")
    val couponId: String?,

    @field:Json(name = "image_url")
    val imageUrl: String?,

    @field:Json(name = "title")
    val title: List<DecoratedString>?,

    @field:Json(name = "exists_coupon_message")
    val existsCouponMessage: List<DecoratedString>?
)
