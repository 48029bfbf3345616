/*
 * Implements DragScope over a DefaultDraggableState by invoking its member a with each delta,
 * unchanged.
 */
package app.gesture

import androidx.compose.foundation.gestures.DefaultDraggableState

class DragScopeAdapter(
    val draggableState: DefaultDraggableState
) : DragScope {
    override fun dragBy(delta: Float) {
        draggableState.a.invoke(delta)
    }
}
