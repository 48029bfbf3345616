/*
 * Holds an accept result: a success flag, a message and an optional nested failure popup, each
 * nullable.
 */
package kr.zalnobex.me.idus.api.model.giftcard.detail.received

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCardAcceptResponse(
    @Json(name = "success") val success: Boolean?,
    @Json(name = "message") val message: String?,
    @Json(name = "popup_item") val popupItem: GiftCardAcceptFailResponse?
)
