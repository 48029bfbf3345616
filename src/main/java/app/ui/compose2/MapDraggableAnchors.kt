/*
 * Implements Compose DraggableAnchors over a map from anchor to position, answering lookups, index
 * access, nearest-anchor searches and bounds straight from that map. Missing anchors and an empty
 * map give NaN positions or null anchors.
 */
package app.ui.compose2

import androidx.compose.foundation.gestures.DraggableAnchors
import kotlin.math.abs

internal class MapDraggableAnchors<T>(
    private val anchors: Map<T, Float>
) : DraggableAnchors<T> {
    override fun positionOf(anchor: T): Float {
        // NaN, not an exception, marks an anchor without a position.
        return anchors[anchor] ?: Float.NaN
    }

    override fun hasPositionFor(anchor: T): Boolean {
        return anchors.containsKey(anchor)
    }

    override val size: Int
        get() = anchors.size

    // Index order is the map's iteration order.
    override fun anchorAt(index: Int): T? = anchors.keys.elementAtOrNull(index)

    /**
     * Walks the values each call, so indexed access costs linear time.
     */
    override fun positionAt(index: Int): Float = anchors.values.elementAtOrNull(index) ?: Float.NaN

    override fun closestAnchor(position: Float): T? {
        return anchors.minByOrNull {
            abs(position - it.value)
        }?.key
    }

    override fun closestAnchor(
        position: Float,
        searchUpwards: Boolean
    ): T? {
        // Anchors on the wrong side get infinite distance, e.g. from 50 upward with anchors 0 and
        // 100, 0 scores infinity and 100 scores 50. If every anchor does, the first in map order
        // is still returned.
        return anchors.minByOrNull { (_, anchorPosition) ->
            val delta = if (searchUpwards) {
                anchorPosition - position
            } else {
                position - anchorPosition
            }

            if (delta < 0) Float.POSITIVE_INFINITY else delta
        }?.key
    }

    override fun minPosition(): Float {
        return anchors.values.minOrNull() ?: Float.NaN
    }

    override fun maxPosition(): Float {
        return anchors.values.maxOrNull() ?: Float.NaN
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDraggableAnchors<*>) return false
        return anchors == other.anchors
    }

    /**
     * Equal maps give equal hash codes, matching equals.
     */
    override fun hashCode() = 31 * anchors.hashCode()
    override fun toString() = "MapDraggableAnchors($anchors)"
}
