/*
 * Holds one template unit from JSON, with its raw type string mapped once, at construction, to a
 * TemplateType constant.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.main.TemplateType

@JsonClass(generateAdapter = true)
data class TemplateItem(
    @Json(name = "type") val _type: String?,
    @Json(name = "id") val id: Int?,
    @Json(name = "url") val url: String?

) {
    // Unrecognised or missing types fall back to UNKNOWN
    val templateType: TemplateType =
        _type?.let {
            // valueOf needs the exact constant name, case included, so "BANNER" matches while
            // "banner" throws and ends up as UNKNOWN.
            try {
                TemplateType.valueOf(_type)
            } catch (e: Exception) {
                null
            }
        } ?: TemplateType.UNKNOWN

    /**
     * templateType is left out here because it is derived from _type.
     */
    override fun toString(): String = "TemplateItem(id=$id, _type=$_type, url=$url)"

    /**
     * Hashes id, _type and url only, the same properties the data class's generated equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = result * 31 + (_type?.hashCode() ?: 0)
        result = result * 31 + (url?.hashCode() ?: 0)
        return result
    }
}
