/*
 * Holds the three gift card point dashboard values read from JSON; each is nullable, so a key
 * absent from the input leaves its property null.
 */
package kr.zalnobex.me.idus.api.model.giftcard.point

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DorveZoDashboardResponse(
    @Json(name = "gift_card_point_available")
    val pointAvailable: Int?,
    @Json(name = "gift_card_accept_wait")
    val acceptWait: Boolean?,
    @Json(name = "gift_card_point_tobe_expire")
    val pointTobeExpire: Int?
)
