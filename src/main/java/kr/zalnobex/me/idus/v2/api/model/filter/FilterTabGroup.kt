/*
 * Holds one filter tab group read from JSON. Every field is nullable, so a key that is absent
 * yields null.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterTabGroup(
    @Json(name = "label")
    val label: String?,
    @Json(name = "section")
    val section: String?,
    @Json(name = "selected")
    val isSelected: Boolean?
)
