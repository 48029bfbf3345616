/*
 * Holds a title, a label and a list of AnniversaryItem taken from a response, on top of the error
 * fields inherited from AbstractError, which its adapter sets after construction.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryItem
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class HomeAnniversaryResponse(
    @Json(name = "title")
    val title: String?,
    @Json(name = "items")
    val items: List<AnniversaryItem>?,
    @Json(name = "label")
    val label: String?
) : AbstractError() {
    // Hashes title, then label, then items.
    override fun hashCode(): Int {
        // With the hashes t, l and i, the result is 961t + 31l + i, wrapping silently on Int
        // overflow. A null field counts as 0, and the inherited error fields are not included.
        var result = title?.hashCode() ?: 0
        result = result * 31 + (label?.hashCode() ?: 0)
        result = result * 31 + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        append("HomeAnniversaryResponse(")
        append("title=")
        append(title)
        append(", label=")
        append(label)
        append(", items=")
        append(items)
        append(")")
    }
}
