package kr.zalnobex.me.idus.v2.api.model.artist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * state must be present and non-null; state_code and item are optional.
 */
@JsonClass(generateAdapter = true)
data class FavoriteArtistManageResponse(
    @Json(name = "state") val state: String,
    @Json(name = "state_code") val code: Int?,
    @Json(name = "item") val couponItem: FavoriteArtistCouponItem?
)
