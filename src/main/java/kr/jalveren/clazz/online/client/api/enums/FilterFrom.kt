/*
 * Filter source screens, decoded from JSON strings by exact constant name.
 */
package kr.jalveren.clazz.online.client.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class FilterFrom {
    MAIN_LECTURES,      // 레슨
    SEARCH_LECTURES_V2
}
