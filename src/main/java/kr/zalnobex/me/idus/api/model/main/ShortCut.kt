/*
 * Holds one shortcut entry as five nullable strings mapped from JSON keys, with image and
 * landing_scheme exposed as imageUrl and scheme.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ShortCut(
    @field:Json(name = "id") val id: String?,
    @field:Json(name = "set_id") val setId: String?,
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "image") val imageUrl: String?,
    @field:Json(name = "landing_scheme") val scheme: String?
) {
    override fun toString(): String {
        return "ShortCut(id=$id, setId=$setId, title=$title, imageUrl=$imageUrl, scheme=$scheme)"
    }
}
