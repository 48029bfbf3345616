/*
 * Holds one nullable Int read from active_link_hours and four nullable strings;
 * giver_received_percent is kept as a string, not a number.
 */
package kr.zalnobex.me.idus.api.model.gift.point

import un.Json
import un.JsonClass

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
