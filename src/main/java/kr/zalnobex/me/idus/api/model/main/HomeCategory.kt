package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass

/**
 * @property isSelected 현재 지정된 카테고리 여부
 * @property id 카테고리 id
 * @property name 카테고리명
 * @property logProperty 로그 프로퍼티
 */
@JsonClass(generateAdapter = true)
data class HomeCategory(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "is_selected") val isSelected: Boolean?,
    @Json(name = "log_property") val logProperty: String?,
)
