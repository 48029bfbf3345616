package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The default null lets an absent key build the object.
 */
@JsonClass(generateAdapter = true)
data class CouponArtistFollow(
    @property:Json(name = "is_followed") val isFollowed: Boolean? = null
)
