/*
 * Holds one template unit with its raw type string and derives the enum type from that string
 * once, at construction.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class TemplateItem(
    @Json(name = "id") val id: Int?,
    @Json(name = "type") val _type: String?,
    @Json(name = "url") val url: String?
) {

    // Unrecognized or missing type names fall back to UNKNOWN.
    val type = _type?.let { try { TemplateType.valueOf(it) } catch (e: Exception) { null } } ?: TemplateType.UNKNOWN

    /**
     * Prints the raw _type, not the derived type.
     */
    override fun toString(): String {
        return "TemplateItem(id=$id, _type=$_type, url=$url)"
    }
}
