/*
 * Holds one quick filter: a label, a query and an optional selected flag.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ZalnoTraMireTecQuickFilter(
    @Json(name = "selected") val selected: Boolean?,
    @Json(name = "label") val label: String?,
    @Json(name = "query") val query: String?
) {
    // Hashes and prints in label, query, selected order, unlike the constructor.
    override fun hashCode(): Int {
        // Null counts as 0 in the ×31 chain; label "a" (hash 97) with the rest null gives 97*31*31
        // = 93217.
        val labelHash = (label?.hashCode() ?: 0) * 31
        val queryHash = (labelHash + (query?.hashCode() ?: 0)) * 31
        return queryHash + (selected?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "ZalnoTraMireTecQuickFilter(label=$label, query=$query, selected=$selected)"
}
