/*
 * Holds three tooltip text parts read from pre_text, central_text and post_text; central_text
 * lands in text.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.quickprofile

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class CouponTooltip(
    @field:Json(name = "pre_text") val preText: String?,
    @field:Json(name = "central_text") val text: String?,
    @field:Json(name = "post_text") val postText: String?,
)
