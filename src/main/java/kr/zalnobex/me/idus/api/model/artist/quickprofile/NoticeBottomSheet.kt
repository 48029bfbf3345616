/*
 * Carries a notice's type label, title, body text and image URL, each optional and read from its
 * own snake_case key.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class NoticeBottomSheet (

    @Json(name = "type_label")
    val noticeTypeLabel: String?,

    @Json(name = "title")
    val noticeTitle: String?,

    @Json(name = "content")
    val noticeContent: String?,

    @Json(name = "image_url")
    val noticeImageUrl: String?
)
