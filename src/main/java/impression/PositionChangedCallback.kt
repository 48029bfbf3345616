/*
 * Runs on each global positioning of a composable: it posts a visibility check to the tagged
 * view's queue, passing the composable's own size as the reference width and height; with no view
 * it does nothing.
 */
package impression

import android.view.View
import androidx.compose.ui.layout.LayoutCoordinates

internal class PositionChangedCallback(
    private val view: View?,
    private val threshold: Float,
    private val onChange: (Boolean) -> Unit
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates): Unit = coordinates.run {
        val widthPx = this.size.width.toFloat()
        val heightPx = this.size.height.toFloat()
        view?.post(
            ImpressionCheckRunnable(
                this,
                view,
                widthPx,
                heightPx,
                threshold,
                onChange
            )
        )
    }
}
