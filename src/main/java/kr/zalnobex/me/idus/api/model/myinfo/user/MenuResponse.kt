/*
 * Menu entry whose raw JSON type string is parsed into MenuType.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class MenuResponse(
    // 메뉴의 종류
    @Json(name = "type") val typeStr: String?,

    // 메뉴 설명
    @Json(name = "description") val description: String?
) {
    /**
     * valueOf is case-sensitive, so null or unmatched names such as "friends" become UNKNOWN.
     */
    val type: MenuType = typeStr?.runCatching {
        MenuType.valueOf(this)
    }?.getOrNull() ?: MenuType.UNKNOWN
}
