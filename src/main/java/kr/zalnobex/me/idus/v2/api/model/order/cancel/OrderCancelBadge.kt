/*
 * Carries badge display data, namely its text and the text and background colors, as raw strings
 * that Moshi maps from snake_case keys.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCancelBadge(
    @Json(name = "text_color") val textColor: String?,
    @Json(name = "bg_color") val bgColor: String?,
    @Json(name = "text") val text: String?
)
