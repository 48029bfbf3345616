/*
 * Groups a title with a list of CalleRelHeaderItem entries, mapped from "title" and "items", and
 * compares instances by both fields.
 */
package kr.zalnobex.me.idus.api.model.gift.occasion

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
class CalleRelHeader(
    @Json(name = "title") val title: String?,
    @Json(name = "items") val items: List<CalleRelHeaderItem>?
) {

    /**
     * List equality is element by element and relies on CalleRelHeaderItem.equals, so item
     * order matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalleRelHeader) return false

        if (title != other.title) return false
        if (items != other.items) return false

        return true
    }

    /**
     * A null items list hashes to 0 and an empty one to 1, and equals also tells the two apart.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalleRelHeader(title=$title, items=$items)"
    }
}
