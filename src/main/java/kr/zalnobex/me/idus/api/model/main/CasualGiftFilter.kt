/*
 * Gift filter option with a label, a query and a selected flag, all of them nullable.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class CasualGiftFilter(
    @Json(name = "is_selected") val isSelected: Boolean?,
    @Json(name = "label") val label: String?,
    @Json(name = "query") val query: String?
) {
    // Hashed and printed in label, isSelected, query order, unlike the constructor.
    override fun hashCode(): Int {
        // Null fields count as 0, so a filter with all fields null hashes to 0; equals still comes
        // from the data class and compares the same three fields, so the two stay consistent.
        var result = label?.hashCode() ?: 0
        result = result * 31 + (isSelected?.hashCode() ?: 0)
        result = result * 31 + (query?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "CasualGiftFilter(label=$label, isSelected=$isSelected, query=$query)"
}
