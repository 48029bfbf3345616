/*
 * A title plus an HTML description string, read from title and description_html_tag, both
 * nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelNotice(
    @Json(name = "title") val title: String?,
    @Json(name = "description_html_tag") val descriptionHtml: String?
)
