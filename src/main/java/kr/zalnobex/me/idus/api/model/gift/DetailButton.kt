/*
 * Button model with a nullable label and a nullable ButtonStatus, read from JSON keys label and
 * type.
 */
package kr.zalnobex.me.idus.api.model.gift

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailButton(
    @field:Json(name = "label") val label: String?,
    @field:Json(name = "type") val type: ButtonStatus?
)
