/*
 * Describes one entry by a numeric id, a title, an icon and a color, each optional and read from
 * the key of the same name, with equality over all four.
 */
package kr.zalnobex.me.idus.api.model.gift.occasion

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
class CalleRelHeaderItem(
    @Json(name = "id") val id: Long?,
    @Json(name = "title") val title: String?,
    @Json(name = "icon") val icon: String?,
    @Json(name = "color") val color: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalleRelHeaderItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (icon != other.icon) return false
        if (color != other.color) return false

        return true
    }

    /**
     * Each field is folded in as result = 31 * result + hash, so with id 1 and the rest null the
     * hash is 1 * 31 * 31 * 31 = 29791.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalleRelHeaderItem(id=$id, title=$title, icon=$icon, color=$color)"
    }
}
