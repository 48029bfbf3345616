/*
 * Holds the notice data that ProductInfoResponseJsonAdapter reads from "product_info_item": ids, a
 * group name and NoticeInfo items, all nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import json.JsonName
import json.JsonModel

@JsonModel(generateAdapter = true)
data class ProductNoticeInfo(
    @JsonName(name = "notice_id") val noticeId: String?,
    @JsonName(name = "group_id") val groupId: String?,
    @JsonName(name = "group_name") val groupName: String?,
    @JsonName(name = "items") val noticeItems: List<NoticeInfo>?
)
