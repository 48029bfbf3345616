/*
 * Holds one article component read from JSON and turns its raw type string into an
 * ArticleComponentType, with UNKNOWN as the fallback.
 */
package kr.zalnobex.me.idus.api.model.magazine

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleComponent(
    @field:Json(name = "component_type") val _type: String?,
    @field:Json(name = "label") val label: String?,
    @field:Json(name = "value") val value: String?,
) {

    /**
     * The match is on the exact name, so "TEXT" gives TEXT, while "text", an unlisted name or null
     * gives UNKNOWN.
     */
    val parsedType: ArticleComponentType = _type?.let {
        try {
            ArticleComponentType.valueOf(it)
        } catch (e: Exception) {
            null
        } ?: ArticleComponentType.UNKNOWN
    } ?: ArticleComponentType.UNKNOWN
}
