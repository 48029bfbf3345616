package app.binding4

import app.bridge.MultiCallbackHandler
import app.point.PointViewListener

class PointHistoryItem(
        val originX: Float = 0f,
        val originY: Float = 0f,
        val originZ: Float = 0f
) : PointViewListener {
    /**
     * Computed on each read from the ordinal of the mapped view type.
     */
    override val direction: Int
        get() = MultiCallbackHandler.mapPointViewType(this).ordinal
}
