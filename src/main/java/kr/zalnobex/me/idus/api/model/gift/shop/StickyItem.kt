/*
 * Holds one sticky entry read from JSON, with a typed stickyType derived from the raw type string.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class StickyItem(
    @Json(name = "occasion_id") val occasionId: Long?,
    @Json(name = "type") val strType: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "reference_id") val referenceId: String?,
    @Json(name = "reference_type") val referenceType: String?,
    @Json(name = "selected") val isSelected: Boolean?
) {
    // Falls back to UNKNOWN for a missing or unrecognised type.
    val stickyType = try {
        // valueOf needs an exact, case-sensitive match to a constant name. When it throws, the
        // catch yields null and the elvis supplies UNKNOWN. The value is fixed once, at
        // construction.
        if (strType == null) StickyType.UNKNOWN else StickyType.valueOf(strType)
    } catch (e: Exception) {
        null
    } ?: StickyType.UNKNOWN
}
