/*
 * Filter button selection modes, matched against JSON strings by constant name.
 */
package kr.jalveren.clazz.online.client.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class FilterButtonType {
    CHECKBOX,    // 체크
    RADIO        // 단일
}
