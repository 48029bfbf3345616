/*
 * Holds one coupon notice: an id plus title, price, label and display text. The price is kept as a
 * string, as read from JSON.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.quickprofile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
