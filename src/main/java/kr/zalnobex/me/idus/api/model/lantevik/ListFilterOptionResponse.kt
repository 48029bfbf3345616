/*
 * Holds one filter choice: a value code, its display text and whether it starts selected, all
 * nullable.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class ListFilterOptionResponse(
    /**
     * 필터 코드
     */
    @Json(name = "value") val value: String?,
    /**
     * 글자
     */
    @Json(name = "text") val text: String?,
    /**
     * 기본 선택 여부
     */
    @Json(name = "selected") val selected: Boolean?
)
