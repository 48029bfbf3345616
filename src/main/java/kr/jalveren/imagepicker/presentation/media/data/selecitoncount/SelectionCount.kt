/*
 * Holds optional minimum and maximum selection limits, each a DefaultValueMessage read from the
 * JSON keys "min" and "max".
 */
package kr.jalveren.imagepicker.presentation.media.data.selecitoncount

import kr.jalveren.imagepicker.presentation.media.data.DefaultValueMessage
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class SelectionCount(
    @field:Json(name = "min") val min: DefaultValueMessage? = null,
    @field:Json(name = "max") val max: DefaultValueMessage? = null
)
