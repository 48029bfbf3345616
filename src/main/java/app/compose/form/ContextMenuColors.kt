package app.compose.form

import graphics2.w_2

/**
 * The five colors are packed Long values. equals and hashCode cover all five, so two instances
 * with identical colors compare equal.
 */
class ContextMenuColors(
    val backgroundColor: Long,
    val textColor: Long,
    val iconColor: Long,
    val disabledTextColor: Long,
    val disabledIconColor: Long
) {

    /**
     * Equality compares every field through w_2.c. Keep it in step with hashCode when adding a
     * field.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (!(o is ContextMenuColors)) return false
        return w_2.c(backgroundColor, o.backgroundColor) &&
                w_2.c(textColor, o.textColor) &&
                w_2.c(iconColor, o.iconColor) &&
                w_2.c(disabledTextColor, o.disabledTextColor) &&
                w_2.c(disabledIconColor, o.disabledIconColor)
    }

    override fun hashCode(): Int {
        var result = co.j.a(backgroundColor) * 31
        result = ak.c_2.r(textColor, result, 31)
        result = ak.c_2.r(iconColor, result, 31)
        result = ak.c_2.r(disabledTextColor, result, 31)
        return co.j.a(disabledIconColor) + result
    }

    override fun toString(): String {
        return "ContextMenuColors(" +
                "backgroundColor=${w_2.i(backgroundColor)}, " +
                "textColor=${w_2.i(textColor)}, " +
                "iconColor=${w_2.i(iconColor)}, " +
                "disabledTextColor=${w_2.i(disabledTextColor)}, " +
                "disabledIconColor=${w_2.i(disabledIconColor)}" +
                ")"
    }
}
