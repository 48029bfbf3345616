/*
 * Defines an image result holding a drawable, whether it was sampled, and its data source, with
 * value equality over all three fields.
 */
package app.image.result

import android.graphics.drawable.Drawable
import coil.decode.DataSource

/** A result that contains a [Drawable]. */
class DrawableResult(
    val drawable: Drawable,
    val isSampled: Boolean,
    val dataSource: DataSource,
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableResult &&
            drawable == other.drawable &&
            isSampled == other.isSampled &&
            dataSource == other.dataSource
    }

    /**
     * Uses a 31-multiplier combination of the same fields that equals compares, so equal results
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
