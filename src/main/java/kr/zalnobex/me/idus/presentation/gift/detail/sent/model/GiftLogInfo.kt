/*
 * Holds a gift's id and state, which Moshi maps from the "gift_id" and "gift_state" JSON keys.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.sent.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftLogInfo(
    @field:Json(name = "gift_id") val id: String,
    @field:Json(name = "gift_state") val state: String,
)
