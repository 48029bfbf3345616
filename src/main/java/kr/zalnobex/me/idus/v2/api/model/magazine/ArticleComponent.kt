/*
 * Models one article content component from JSON, holding its raw type, label and value, and
 * resolves the type into ArticleComponentType when constructed.
 */
package kr.zalnobex.me.idus.v2.api.model.magazine

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleComponent(
    @field:Json(name = "component_type") val _type: String?,
    @field:Json(name = "label") val label: String?,
    @field:Json(name = "value") val value: String?
) {
    // Unrecognised or missing component types fall back to UNKNOWN
    val type = _type?.let {
        try {
            // Only exact, case-sensitive constant names match: "TEXT" resolves, but "text" throws
            // and ends as UNKNOWN.
            enumValueOf<ArticleComponentType>(it)
        } catch (e: Exception) {
            null
        }
    } ?: ArticleComponentType.UNKNOWN
}
