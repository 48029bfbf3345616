package kr.zalnobex.me.idus.v2.api.model.enums

import com.squareup.moshi.JsonClass

/**
 * No generated adapter is requested for this enum, so JSON mapping relies on whatever default enum
 * handling the Moshi instance applies.
 */
@JsonClass(generateAdapter = false)
enum class FilterButtonType {
    CHECKBOX, RADIO
}
