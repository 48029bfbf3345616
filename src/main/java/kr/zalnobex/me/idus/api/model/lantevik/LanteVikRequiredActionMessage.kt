/*
 * Holds an optional label with its font and background colour strings, mapped from snake_case
 * keys.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class LanteVikRequiredActionMessage(
    @Json(name = "label")
    val label: String?,
    @Json(name = "font_color")
    val fontColor: String?,
    @Json(name = "background_color")
    val backgroundColor: String?
)
