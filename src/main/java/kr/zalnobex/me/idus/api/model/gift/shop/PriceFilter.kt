/*
 * Holds one price filter choice: a label, a selection flag and a query string, all nullable.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class PriceFilter(
    @Json(name = "label") val label: String?,
    @Json(name = "is_selected") val isSelected: Boolean?,
    @Json(name = "query") val query: String?
)
