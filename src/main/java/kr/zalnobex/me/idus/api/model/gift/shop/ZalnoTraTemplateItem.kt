/*
 * Describes one template entry with five nullable fields read from JSON. At construction it turns
 * the raw type string into a ZalnoTraTemplateType once.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
class ZalnoTraTemplateItem(
    @Json(name = "title")
    val title: String?,

    @Json(name = "showroom_id")
    val showroomId: String?,

    @Json(name = "sort")
    val sort: Int?,

    @Json(name = "type")
    val type: String?,

    @Json(name = "url")
    val url: String?
) {
    // Missing or unrecognized types fall back to UNKNOWN.
    val templateType: ZalnoTraTemplateType = try {
        // valueOf needs the exact constant name, including case. For any other string it throws,
        // the catch turns that into null, and the elvis operator supplies UNKNOWN. A null type
        // skips valueOf and also ends as UNKNOWN.
        type?.let { ZalnoTraTemplateType.valueOf(it) }
    } catch (e: Exception) {
        null
    } ?: ZalnoTraTemplateType.UNKNOWN

    /**
     * Compares only the five raw fields. templateType is left out because it is derived from type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZalnoTraTemplateItem) return false

        if (title != other.title) return false
        if (showroomId != other.showroomId) return false
        if (sort != other.sort) return false
        if (type != other.type) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Nulls count as 0 and each step multiplies by 31. It covers the same five fields as equals,
     * so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (showroomId?.hashCode() ?: 0)
        result = 31 * result + (sort?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels sort as index and type as _type, so the printed text does not use the property names
     * for those two.
     */
    override fun toString(): String {
        return "ZalnoTraTemplateItem(" +
                "title=$title" +
                ", showroomId=$showroomId" +
                ", index=$sort" +
                ", _type=$type" +
                ", url=$url" +
                ")"
    }
}
