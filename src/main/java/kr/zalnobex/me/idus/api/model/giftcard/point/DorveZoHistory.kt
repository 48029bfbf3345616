/*
 * Holds one gift card point history entry; every field is a nullable string as received, including
 * the point amount under gift_card_point.
 */
package kr.zalnobex.me.idus.api.model.giftcard.point

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DorveZoHistory(
    @Json(name = "id")
    val id: String?,
    @Json(name = "date")
    val date: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "state")
    val state: String?,
    @Json(name = "gift_card_point")
    val dorveZo: String?
)
