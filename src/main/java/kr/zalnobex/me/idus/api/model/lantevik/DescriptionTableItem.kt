/*
 * Pairs a label with a list of value strings, both nullable, and is Java-serializable.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import java.io.Serializable
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class DescriptionTableItem(
    @Json(name = "label") val label: String?,
    @Json(name = "value") val value: List<String>?
) : Serializable
