/*
 * Holds five packed colors for a context menu. Equality goes through Color2.equalsColor, the hash
 * is built from the raw Long values, and toString prints each color in readable form.
 */
package app.compose.form

import graphics2.Color2

class ContextMenuColors(
    val backgroundColor: Long,
    val textColor: Long,
    val iconColor: Long,
    val disabledTextColor: Long,
    val disabledIconColor: Long
) {

    /**
     * Equality compares every field through Color2.equalsColor. Keep it in step with hashCode when adding a
     * field.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Any other type, null included, is unequal.
        if (!(o is ContextMenuColors)) return false
        return Color2.equalsColor(backgroundColor, o.backgroundColor) &&
                Color2.equalsColor(textColor, o.textColor) &&
                Color2.equalsColor(iconColor, o.iconColor) &&
                Color2.equalsColor(disabledTextColor, o.disabledTextColor) &&
                Color2.equalsColor(disabledIconColor, o.disabledIconColor)
    }

    override fun hashCode(): Int {
        // Folds the five Long hashes with a factor of 31 per step, wrapping on Int overflow. If
        // each hash were 1, the steps give 31, 992, 30783, 954304, then 954305.
        var result = backgroundColor.hashCode() * 31
        result = (result + textColor.hashCode()) * 31
        result = (result + iconColor.hashCode()) * 31
        result = (result + disabledTextColor.hashCode()) * 31
        return disabledIconColor.hashCode() + result
    }

    override fun toString(): String {
        // Each color is printed through Color2.toColorString, in declaration order.
        return "ContextMenuColors(" +
                "backgroundColor=${Color2.toColorString(backgroundColor)}, " +
                "textColor=${Color2.toColorString(textColor)}, " +
                "iconColor=${Color2.toColorString(iconColor)}, " +
                "disabledTextColor=${Color2.toColorString(disabledTextColor)}, " +
                "disabledIconColor=${Color2.toColorString(disabledIconColor)}" +
                ")"
    }
}
