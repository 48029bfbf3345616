/*
 * Holds one optional follow flag, bound from the "is_followed" JSON key and null by default.
 */
package kr.zalnobex.me.idus.api.model.coupon

import jsonbinding.JsonField
import jsonbinding.JsonModel

@JsonModel(generateAdapter = true)
data class CouponArtistFollow(
    @property:JsonField(name = "is_followed") val isFollowed: Boolean? = null
)
