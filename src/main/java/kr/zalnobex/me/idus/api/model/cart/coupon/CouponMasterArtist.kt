package kr.zalnobex.me.idus.api.model.cart.coupon

import json.Json
import json.JsonClass

/**
 * Every field is nullable, so a missing key parses as null.
 */
@JsonClass(generateAdapter = true)
data class CouponMasterArtist(
    @Json(name = "id") val id: String?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "profile_image_url") val profileImageUrl: String?
) {
    // An id of "0" marks an entry without a real artist.
    val isUnset: Boolean = (id == "0")
}
