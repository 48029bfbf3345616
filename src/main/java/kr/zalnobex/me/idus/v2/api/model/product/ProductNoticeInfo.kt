package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a partial or empty notice object still decodes.
 */
@JsonClass(generateAdapter = true)
data class ProductNoticeInfo(
    @Json(name = "notice_id") val noticeId: String?,
    @Json(name = "group_id") val groupId: String?,
    @Json(name = "group_name") val groupName: String?,
    @Json(name = "items") val noticeItems: List<NoticeInfo>?
)
