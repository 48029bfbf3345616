/*
 * Notice made of a title and its text contents, both optional.
 */
package kr.zalnobex.me.idus.api.model.product

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class NoticeInfo(
    @Json(name = "title") val title: String?,
    @Json(name = "contents") val contents: String?
)
