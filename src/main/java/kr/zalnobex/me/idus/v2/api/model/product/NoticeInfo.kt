/*
 * Holds a notice's title and contents text, both nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticeInfo(
    @Json(name = "title")
    val title: String?,
    @Json(name = "contents")
    val contents: String?
)
