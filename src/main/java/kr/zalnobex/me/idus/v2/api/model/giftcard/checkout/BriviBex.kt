package kr.zalnobex.me.idus.v2.api.model.giftcard.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required; the card id is a primitive Long.
 */
@JsonClass(generateAdapter = true)
data class BriviBex(
    @Json(name = "id") val cardId: Long,
    @Json(name = "message") val message: String
)
