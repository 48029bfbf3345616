package app.icon

import androidx.compose.ui.unit.LayoutDirection
import app.compose.form.StringProvider

/**
 * Caches the last computed position.
 *
 * While the input size, layout direction and popup size stay the same as in the previous call,
 * the previous position is returned instead of asking [delegate] again.
 */
class MeasureCache(val delegate: StringProvider) : w4.j {

    var lastInputSize: s4.l_2? = null
    var lastDirection: LayoutDirection? = null
    var lastOutputSize: s4.l_2? = null
    var cachedResult: s4.j? = null

    override fun w(
        ist: s4.k_2,
        inputSize: Long,
        direction: LayoutDirection,
        popupLayoutSize: Long,
    ): Long {
        // Recomputes when nothing is cached or the input size, direction or popup size differs;
        // ist is not compared, so a change in ist alone returns the old result.
        return if (cachedResult == null ||
            !(
                (lastInputSize?.a?.let { s4.l_2.b(it, inputSize) } ?: false) &&
                    lastDirection == direction &&
                    (lastOutputSize?.a?.let { s4.l_2.b(it, popupLayoutSize) } ?: false)
                )
        ) {
            val result = delegate.w(ist, inputSize, direction, popupLayoutSize)
            lastInputSize = s4.l_2(inputSize)
            lastDirection = direction
            lastOutputSize = s4.l_2(popupLayoutSize)
            cachedResult = s4.j(result)
            result
        } else {
            cachedResult!!.a
        }
    }
}
