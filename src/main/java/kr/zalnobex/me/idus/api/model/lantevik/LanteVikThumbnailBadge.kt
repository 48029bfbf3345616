/*
 * Carries a badge label plus its font and background colors as strings; Serializable for Java
 * serialization.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import json.Json
import json.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LanteVikThumbnailBadge(
    @Json(name = "label")
    val text: String?,

    @Json(name = "font_color")
    val color: String?,

    @Json(name = "background_color")
    val backgroundColor: String?,
) : Serializable
