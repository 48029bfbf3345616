/*
 * Pairs a drawable with a flag under value equality; hashCode combines both as drawable hash times
 * 31 plus flag hash, matching equals.
 */
package image.loading

import android.graphics.drawable.Drawable

internal class DrawableState(
    val drawable: Drawable,
    val flag: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableState && drawable == other.drawable && flag == other.flag
    }

    override fun hashCode(): Int {
        return drawable.hashCode() * 31 + flag.hashCode()
    }
}
