/*
 * Holds one tab's id, label and selected flag, all nullable and read from keys of the same names,
 * with value equality over the three fields.
 */
package kr.zalnobex.me.idus.api.model.search.main

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
class TabButton(
        @f_2(name = "id")
        val id: Long?,
        @f_2(name = "label")
        val label: String?,
        @f_2(name = "selected")
        val selected: Boolean?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabButton) return false

        if (id != other.id) return false
        if (label != other.label) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0; Int
        // overflow wraps silently.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (selected?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TabButton(id=$id, label=$label, selected=$selected)"
    }
}
