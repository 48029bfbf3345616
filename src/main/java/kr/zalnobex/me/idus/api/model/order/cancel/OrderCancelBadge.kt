/*
 * Carries the badge text plus its text and background color strings, each null when its key is
 * absent.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCancelBadge(
    @Json(name = "text_color") val textColor: String?,
    @Json(name = "bg_color") val bgColor: String?,
    @Json(name = "text") val text: String?,
)
