package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a TabButton can be built from an empty JSON object.
 */
@JsonClass(generateAdapter = true)
class TabButton(
        @Json(name = "id")
        val id: Long?,
        @Json(name = "label")
        val label: String?,
        @Json(name = "selected")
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

    /**
     * Standard 31-multiplier hash over id, label and selected, with 0 for a null field, matching
     * equals.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (selected?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TabButton(id=$id, label=$label, selected=$selected)"
    }
}
