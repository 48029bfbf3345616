package app.ui.common

import androidx.compose.ui.unit.LayoutDirection

/**
 * Positions the popup relative to the current selection handle position.
 */
class HandleDragOffsetProvider(
    private val alignment: x2.c_2,
    private val positionSupplier: PositionSupplier
) : w4.j {
    /**
     * Starts at 0 and is used if the very first position is unspecified.
     */
    private var lastOffset = 0L

    override fun w(
        anchorBounds: s4.k_2,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long
    ): Long {
        var pos = positionSupplier.position
        // An unspecified position falls back to the last known one.
        if ((pos and 0x7fffffff7fffffffL) == 9205357640488583168L) {
            pos = lastOffset
        }
        // Stored even when it is the fallback, so the last specified position carries forward.
        lastOffset = pos

        val offsetPos = alignment.a(popupContentSize, 0L, layoutDirection)
        val anchorPos = anchorBounds.b()
        val position = s4.j.d(s4.j.d(anchorPos, ag.r_2.a0(pos)), offsetPos)

        return position
    }
}
