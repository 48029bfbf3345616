package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 쿠폰 작가 팔로잉 정보
 */
@JsonClass(generateAdapter = true)
data class CouponArtistFollow(
    @Json(name = "is_followed") val isFollowed: Boolean? = null
)
