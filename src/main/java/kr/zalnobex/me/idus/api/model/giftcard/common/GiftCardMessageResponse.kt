/*
 * Holds a gift card message payload with four optional fields, each mapped to the JSON key of the
 * same name.
 */
package kr.zalnobex.me.idus.api.model.giftcard.common

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCardMessageResponse(@Json(name = "id") val id: String?,
                                   @Json(name = "image") val image: String?,
                                   @Json(name = "amount") val amount: Long?,
                                   @Json(name = "message") val message: String?
)
