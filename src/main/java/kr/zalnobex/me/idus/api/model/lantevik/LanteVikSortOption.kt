/*
 * Describes one sort choice with a display text, a value and a selected flag. It replaces the
 * generated equality, hash and string forms with hand-written ones over the same three properties.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LanteVikSortOption(
    @Json(name = "selected") val selected: Boolean?,
    @Json(name = "text") val text: String?,
    @Json(name = "value") val value: String?
) {
    // equals, hashCode and toString use the order text, value, selected
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanteVikSortOption) return false
        return text == other.text && value == other.value && selected == other.selected
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next hash, using 0 for null. For example, text
        // and value null with selected true gives 0, then 0, then 1231.
        var result = text?.hashCode() ?: 0
        result = result * 31 + (value?.hashCode() ?: 0)
        result = result * 31 + (selected?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "LanteVikSortOption(text=$text, value=$value, selected=$selected)"
}
