/*
 * Carries six nullable values: a type string, a decorated title, a decorated update-time text, the
 * tab buttons, a selected flag and a list of TabItem. The JSON key "type" feeds typeStr and
 * "update_time_to_string" feeds baseTime, so some property names differ from their keys. Equality
 * and hashing cover all six fields in declaration order.
 */
package kr.zalnobex.me.idus.api.model.search.main

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
class TrendKeywordPopular(
        @f_2(name = "type") val typeStr: String?,
        @f_2(name = "title") val title: List<DecoratedString>?,
        @f_2(name = "update_time_to_string") val baseTime: List<DecoratedString>?,
        @f_2(name = "tabs") val tabs: List<TabButton>?,
        @f_2(name = "selected") val selected: Boolean?,
        @f_2(name = "items") val items: List<TabItem>?
) {

    init {
        // Parses the type; an unknown value is ignored and the result is not kept.
        if (typeStr != null) {
            try {
                TrendKeywordConfigureType.valueOf(typeStr)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Lists compare element by element, so tabs or items in another order make two instances
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrendKeywordPopular) return false

        if (typeStr != other.typeStr) return false
        if (title != other.title) return false
        if (baseTime != other.baseTime) return false
        if (tabs != other.tabs) return false
        if (selected != other.selected) return false
        if (items != other.items) return false

        return true
    }

    /**
     * Folds the six hashes as ((((typeStr*31+title)*31+baseTime)*31+tabs)*31+selected)*31+items,
     * with null counting as 0.
     */
    override fun hashCode(): Int {
        var result = typeStr?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (baseTime?.hashCode() ?: 0)
        result = 31 * result + (tabs?.hashCode() ?: 0)
        result = 31 * result + (selected?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TrendKeywordPopular(typeStr=$typeStr, title=$title, baseTime=$baseTime, tabs=$tabs, selected=$selected, items=$items)"
    }
}
