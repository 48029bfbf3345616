/*
 * Filter section kinds; Moshi's built-in enum adapter maps each JSON string by constant name.
 */
package kr.jalveren.clazz.online.client.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class FilterSectionType {
    DEFAULT,      // 기본
    FREEPASS,     // 프리패스
    SORT,         // 정렬
    CATEGORY      // 카테고리
}
