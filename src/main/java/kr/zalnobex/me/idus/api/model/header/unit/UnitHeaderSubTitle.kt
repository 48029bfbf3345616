/*
 * Decodes a label and a color string from JSON, and either stays null when absent.
 */
package kr.zalnobex.me.idus.api.model.header.unit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnitHeaderSubTitle(
    @Json(name = "label") val label: String?,
    @Json(name = "color") val color: String?
)
