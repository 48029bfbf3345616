package ui.pager

/**
 * Offsets are relative to the current position. Both implementations here return 0 rather than an
 * infinite offset.
 */
interface SnapOffsetCalculator {
    /**
     * Using the current velocity, compute the offset required to animate to the snap target.
     *
     * @param velocity The velocity of the fling or drag.
     * @return A new offset that can be used in the fling/drag-animation.
     */
    fun calculateSnapOffset(velocity: Float): Float

    /**
     * Given a [velocity] and a [layoutSize], identify the distance that needs to be travelled to
     * reach a target item.
     *
     * @param velocity The velocity of the fling or drag.
     * @param layoutSize The distance of the fling or drag.
     * @return The pixel distance to a target item.
     */
    fun calculateSnapDistance(velocity: Float, layoutSize: Float): Float
}
