/*
 * Describes a radio-style filter: a label plus its list of options, both nullable.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListFilterRadioResponse(
    @Json(name = "label") val label: String?,
    @Json(name = "options") val options: List<ListFilterOptionResponse>?,
)
