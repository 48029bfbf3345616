package app.gesture

/** One step of a snapping fling: scrolls [amountPx] in [scope] starting at [velocity]. */
interface SnapAnimation {
    suspend fun animate(scope: GestureScope, amountPx: Float, velocity: Float, callback: Callback): SnapResult
}
