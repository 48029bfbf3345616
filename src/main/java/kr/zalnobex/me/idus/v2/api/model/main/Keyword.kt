/*
 * A selectable label: its text and whether it is selected, both nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Keyword(
    @Json(name = "label")
    val label: String?,
    @Json(name = "is_selected")
    val isSelected: Boolean?
)
