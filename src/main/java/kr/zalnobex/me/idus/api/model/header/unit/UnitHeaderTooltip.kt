/*
 * Decodes the JSON type and description keys into properties renamed iconType and label.
 */
package kr.zalnobex.me.idus.api.model.header.unit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnitHeaderTooltip(
    @Json(name = "type") val iconType: String?,
    @Json(name = "description") val label: String?
)
