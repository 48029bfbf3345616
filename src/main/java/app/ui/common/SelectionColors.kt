/*
 * Pairs a selection handle color and a background color, both held as packed Long values. It
 * compares them with Color2's color equality and prints them in readable color form.
 */
package app.ui.common

import graphics2.Color2

class SelectionColors constructor(
    val handleColor: Long,
    val backgroundColor: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionColors) return false

        // Both colors must match under Color2.equalsColor, with the handle color checked first.
        if (!Color2.equalsColor(handleColor, other.handleColor)) return false
        if (!Color2.equalsColor(backgroundColor, other.backgroundColor)) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash combines the two raw Long values with a multiplier of 31, handle color first.
        var result = handleColor.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectionColors(" +
                "selectionHandleColor=${Color2.toColorString(handleColor)}, " +
                "selectionBackgroundColor=${Color2.toColorString(backgroundColor)}" +
                ")"
    }
}
