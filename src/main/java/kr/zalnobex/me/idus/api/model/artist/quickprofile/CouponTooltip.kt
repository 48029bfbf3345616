/*
 * Holds a tooltip's three optional text pieces, read from the pre_text, central_text and post_text
 * keys.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class CouponTooltip (

    @Json(name = "pre_text")
    val preText: String?,

    @Json(name = "central_text")
    val text: String?,

    @Json(name = "post_text")
    val postText: String?
)
