package kr.zalnobex.me.idus.api.model.enums

import json.JsonClass

/**
 * UNDEFINED has no comment of its own; it is the entry outside the listed search kinds.
 */
@JsonClass(generateAdapter = false)
enum class SearchDataType {
    PRODUCT, // 상품
    SHOWROOM, // 작가샵
    ARTIST, // 작가
    GIFT_SHOP, // 기프트샵
    GIFT_OCCASION, // 기프트용도
    SEARCH_WORD, // 검색어
    SEARCH_HISTORY, // 검색기록
    CATEGORY, // 카테고리
    UNDEFINED
}
