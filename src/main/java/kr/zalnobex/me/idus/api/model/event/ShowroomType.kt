package kr.zalnobex.me.idus.api.model.event

import json.JsonClass

/**
 * 아이템들이 있는 페이지와 링크 페이지를 구분하기 위한 열거형
 */
@JsonClass(generateAdapter = false)
enum class ShowroomType {
    /**
     * Names must match the server strings exactly, because ShowroomTypeAdapter uses valueOf.
     */
    ITEMS, LINK;

    fun isItemsType() = this == ITEMS
    fun isLinkType() = this == LINK
}
