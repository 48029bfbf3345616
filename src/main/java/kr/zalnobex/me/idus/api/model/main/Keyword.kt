/*
 * Holds a keyword label and its selected flag, each null when absent from the JSON.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Keyword(
    @field:Json(name = "label")
    val label: String?,
    @field:Json(name = "is_selected")
    val isSelected: Boolean?
)
