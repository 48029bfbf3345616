package kr.zalnobex.me.idus.api.model.filter

import json.Json
import json.JsonClass

/**
 * Every field is nullable, so an empty JSON object parses with all fields null.
 */
@JsonClass(generateAdapter = true)
data class FilterTabGroup(
    @Json(name = "selected")
    val isSelected: Boolean?,
    @Json(name = "label")
    val label: String?,
    @Json(name = "type")
    val sectionType: String?,
) {
    // Hash and text follow the label, type, selected order rather than the constructor order
    override fun hashCode(): Int {
        // Each step is result*31 plus the field's hash, with null counting as 0; with all fields
        // null the hash is 0.
        var result = label?.hashCode() ?: 0
        result = result * 31 + (sectionType?.hashCode() ?: 0)
        result = result * 31 + (isSelected?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "FilterTabGroup(label=$label, sectionType=$sectionType, isSelected=$isSelected)"
}
