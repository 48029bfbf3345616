/*
 * Groups notice items under a notice id and a named group; all four fields are nullable and map to
 * snake_case JSON keys.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.v2.api.model.product.NoticeInfo

@JsonClass(generateAdapter = true)
data class ProductNoticeInfo(
    @Json(name = "notice_id")
    val noticeId: String?,

    @Json(name = "group_id")
    val groupId: String?,

    @Json(name = "group_name")
    val groupName: String?,

    @Json(name = "items")
    val noticeItems: List<NoticeInfo>?
)
