/*
 * Holds an info icon's style and optional tooltip text, with value equality over both fields.
 */
package app.header

class InfoIconModel(
    val icon: InfoIconStyle = InfoIconStyle.Small.SMALL,
    val tooltipMessage: String? = null
) {
    /**
     * Styles compare by identity, so two icons match only when they share the same style instance,
     * such as a preset.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is InfoIconModel) return false

        if (icon != other.icon) return false
        if (tooltipMessage != other.tooltipMessage) return false

        return true
    }

    /**
     * With no tooltip the result is icon.hashCode() * 31 * 31.
     */
    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + (tooltipMessage?.hashCode() ?: 0)
        // the click handler is always null and adds 0
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "InfoIcon(icon=" + icon + ", tooltipMessage=" + tooltipMessage + ", onClick=null)"
    }
}
