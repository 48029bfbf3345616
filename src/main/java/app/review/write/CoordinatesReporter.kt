/*
 * Turns a field's layout coordinates into a scroll target. It measures the field inside the
 * container held in coordinatesState, moves the top up by offsetY, and dispatches the resulting
 * rectangle as a Failure event through the FilterPanelState event dispatcher.
 */
package app.review.write

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import app.filterstate.FilterPanelState
import app.review.write2.ReviewWriteState.Failure

internal class CoordinatesReporter(
    private val coordinatesState: MutableState<LayoutCoordinates?>,
    private val viewModel: FilterPanelState,
    private val offsetY: Float,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(view: LayoutCoordinates) {
        // Nothing is dispatched until the container's coordinates have been stored.
        val triggerView = coordinatesState.value
            ?: return
        // Bounds of the question inside the container, with the top moved up by offsetY.
        val targetView = triggerView.localBoundingBoxOf(
            sourceCoordinates = view,
            clipBounds = true,
        )
        // Example: an offsetY of 48 and a box top of 300 give a top of 252, leaving 48 pixels
        // above the field.
        val scrollView = targetView.copy(
            top = targetView.top - offsetY,
        )
        viewModel.eventDispatcher.dispatch(
            Failure(
                cause = scrollView,
            ),
        )
    }
}
