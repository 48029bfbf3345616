/*
 * Label for remaining days. It holds the raw label_type text and derives a LabelType from it once,
 * at construction.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
class RemainDayLabel(
    @Json(name = "label_type") val labelType: String?,
    @Json(name = "label") val label: String?
) {
    /**
     * "HIGHLIGHT" gives HIGHLIGHT; null, "highlight" or any other name that valueOf rejects falls
     * back to REGULAR.
     */
    val type: LabelType = if (labelType != null) {
        try {
            LabelType.valueOf(labelType)
        } catch (e: Exception) {
            null
        } ?: LabelType.REGULAR
    } else {
        LabelType.REGULAR
    }

    /**
     * Equality and hash use only the two raw strings; type follows from labelType, so they stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemainDayLabel) return false

        if (labelType != other.labelType) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = labelType?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemainDayLabel(strLabelType=$labelType, label=$label)"
    }
}
