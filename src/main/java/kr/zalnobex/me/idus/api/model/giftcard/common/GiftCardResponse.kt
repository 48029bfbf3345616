/*
 * Holds a gift card entry of nine optional fields, including a nested TextBadge. log_property and
 * tooltip_message are the only keys whose JSON names differ from the property names.
 */
package kr.zalnobex.me.idus.api.model.giftcard.common

import kr.zalnobex.me.idus.api.model.badge.TextBadge
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCardResponse(@Json(name = "title") val title: String?,
                            @Json(name = "badge") val badge: TextBadge?,
                            @Json(name = "id") val id: String?,
                            @Json(name = "log_property") val logProperty: String?,
                            @Json(name = "message") val message: String?,
                            @Json(name = "name") val name: String?,
                            @Json(name = "state") val state: String?,
                            @Json(name = "image") val image: String?,
                            @Json(name = "tooltip_message") val tooltipMessage: String?)
