/*
 * Declares a coupon notice entry with five nullable properties bound to JSON keys; price is kept
 * as text, not as a number.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class CouponNotice(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "price")
    val price: String?,
    @Json(name = "label")
    val label: String?,
    @Json(name = "text")
    val text: String?
)
