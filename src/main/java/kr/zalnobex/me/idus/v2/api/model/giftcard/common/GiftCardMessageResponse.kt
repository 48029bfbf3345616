/*
 * Moshi-mapped model of a gift card message with id, image, amount and message text. Every field
 * is nullable, so any key may be absent from the JSON.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCardMessageResponse(
    @field:Json(name = "id")
    val id: String?,
    @field:Json(name = "image")
    val image: String?,
    @field:Json(name = "amount")
    val amount: Long?,
    @field:Json(name = "message")
    val message: String?
)
