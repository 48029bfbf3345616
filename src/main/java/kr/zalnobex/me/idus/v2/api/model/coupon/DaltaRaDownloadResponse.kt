/*
 * Response holding only the bottom_html_tag string, exposed as extraDescription.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class DaltaRaDownloadResponse(
    @Json(name = "bottom_html_tag") val extraDescription: String?
)
