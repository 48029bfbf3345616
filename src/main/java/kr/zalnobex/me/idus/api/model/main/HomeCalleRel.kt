/*
 * Data for one item whose four nullable properties map to the JSON keys id, label, image_url and
 * selected.
 */
package kr.zalnobex.me.idus.api.model.main

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class HomeCalleRel(
    @Json(name = "id") val occasionId: Long?,
    @Json(name = "label") val label: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "selected") val isSelected: Boolean?
)
