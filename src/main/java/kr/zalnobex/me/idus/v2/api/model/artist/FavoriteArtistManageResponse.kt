/*
 * Pairs a required state string with an optional state_code number and an optional coupon item.
 * The property code is read from the key state_code.
 */
package kr.zalnobex.me.idus.v2.api.model.artist

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class FavoriteArtistManageResponse(
    @f_2(name = "state") val state: String,
    @f_2(name = "state_code") val code: Int?,
    @f_2(name = "item") val couponItem: FavoriteArtistCouponItem?
)
