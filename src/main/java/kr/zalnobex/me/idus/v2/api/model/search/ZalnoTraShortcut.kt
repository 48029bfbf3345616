/*
 * Holds a titled group of shortcut items read from search JSON, and supplies value equality, a
 * hash and a readable toString over the title and the item list.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import rf.Json
import rf.JsonClass
import kr.zalnobex.me.idus.api.model.search.ZalnoTraShortcutItem

@JsonClass(generateAdapter = true)
class ZalnoTraShortcut(
    @Json(name = "title") val title: String?,
    @Json(name = "items") val items: List<ZalnoTraShortcutItem>?
) {
    override fun toString(): String {
        return "ZalnoTraShortcut" +
                "(title=$title" +
                ", items=$items)"
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is ZalnoTraShortcut) return false

        if (title != other.title) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        // A null title or list hashes as 0; the hash of the item list depends on each item's own
        // hashCode.
        var result = title.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }
}
