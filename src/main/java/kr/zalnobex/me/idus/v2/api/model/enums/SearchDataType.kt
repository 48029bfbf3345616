/*
 * Tags the kinds of entry a search result can hold, including an UNDEFINED kind.
 */
package kr.zalnobex.me.idus.v2.api.model.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SearchDataType {
    PRODUCT,
    SHOWROOM,
    ARTIST,
    GIFT_SHOP,
    SEARCH_WORD,
    UNDEFINED,
    GIFT_OCCASION, // 기프트용도
    SEARCH_HISTORY, // 검색기록
    CATEGORY // 카테고리
}
