/*
 * Event settings for point gifting: the link's active hours as an Int and four display strings,
 * with the giver's received percentage kept as a String, not a number.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.point

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventInfo(
        @Json(name = "active_link_hours")
        val availableReceiveHours: Int?,
        @Json(name = "giver_intro_title")
        val brireToDescriptionTitle: String?,
        @Json(name = "popup_message")
        val sendDialogMessage: String?,
        @Json(name = "giver_received_percent")
        val paybackPercentage: String?,
        @Json(name = "giver_description_message")
        val sendPointInfoDescription: String?
)
