/*
 * Carries a subtitle's text and optional colour string, paired with a fixed gift drawable.
 */
package app.header

import androidx.annotation.DrawableRes
import kr.zalnobex.me.idus.R

class SubTitleInfo(
    val title: String,
    val color: String?
) {
    /**
     * Every instance gets the same resource, so equality and hashing in effect depend only on
     * title and color.
     */
    @DrawableRes
    val iconRes: Int = R.drawable.gift_fill_p5

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SubTitleInfo) return false

        if (title != other.title) return false
        if (iconRes != other.iconRes) return false
        if (color != other.color) return false

        return true
    }

    /**
     * A null color contributes 0 to the last step.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + iconRes.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SubTitleInfo(title=" + title + ", iconRes=" + iconRes + ", color=" + color + ")"
    }
}
