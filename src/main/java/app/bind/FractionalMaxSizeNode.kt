/*
 * Layout modifier node that, once a tracked size is known, forces its child's height to a fraction
 * of that size and leaves the width constraints as they came. measure reads maxSizeState and
 * fraction on every pass, rebuilds the constraints and measures the child once with them. The four
 * intrinsic queries are forwarded unchanged rather than derived from fraction.
 */
package app.bind

import androidx.compose.ui.node.LookaheadCapablePlaceable
import constraints.ConstraintFactory
import constraints.ConstraintValues
import layouthelper.LayoutHelper
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import node.MeasureModifier
import placement.PlaceableLambda
import androidx.compose.runtime.MutableIntState

class FractionalMaxSizeNode : androidx.compose.ui.b_2.c_2, MeasureModifier {
    /**
     * Multiplier applied to the tracked size. It has no effect while maxSizeState is null or holds
     * Int.MAX_VALUE.
     */
    var fraction = 0f
    /**
     * Source of the size the fraction is taken of. A value of Int.MAX_VALUE is treated the same as
     * a null state.
     */
    var maxSizeState: MutableIntState? = null

    constructor() : super() {
        throw NullPointerException()
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Int) : super()

    /**
     * Each intrinsic query passes this node and its arguments unchanged to a separate function of
     * androidx.compose.ui.node.b_2.
     */
    override fun minIntrinsicWidth(placeable: LookaheadCapablePlaceable, measurable: IntrinsicMeasurable, size: Int): Int {
        return androidx.compose.ui.node.b_2.a(this, placeable, measurable, size)
    }

    override fun maxIntrinsicWidth(placeable: LookaheadCapablePlaceable, measurable: IntrinsicMeasurable, size: Int): Int {
        return androidx.compose.ui.node.b_2.c(this, placeable, measurable, size)
    }

    override fun androidx.compose.ui.layout.n_2.measure(
        measurable: Measurable,
        constraints: Long
    ): MeasureResult {
        // Example: a state value of 1000 with fraction 0.3 rounds to 300, so the child gets min
        // and max height 300. With no state, or a value of Int.MAX_VALUE, fractionalSize stays
        // Int.MAX_VALUE and the incoming height range is kept.
        val state = maxSizeState
        // Pins the height to the fraction of the tracked size once that size is known.
        val fractionalSize = if (state != null && state.value != Int.MAX_VALUE) {
            Math.round(state.value.toFloat() * fraction)
        } else {
            Int.MAX_VALUE
        }
        val minWidth = ConstraintValues.minWidth(constraints)
        // minWidth and maxWidth come straight from the incoming constraints, so only the height
        // range can differ from what the parent sent.
        val minHeight = if (fractionalSize != Int.MAX_VALUE) fractionalSize else ConstraintValues.minHeight(constraints)

        val placeable = measurable.measure(
            ConstraintFactory.create(
                minWidth,
                ConstraintValues.maxWidth(constraints),
                minHeight,
                if (fractionalSize == Int.MAX_VALUE) ConstraintValues.maxHeight(constraints) else fractionalSize
            )
        )

        // placeable.a and placeable.b are handed to LayoutHelper.layout, and the child is placed
        // through a PlaceableLambda built with the placeable and 1.
        return LayoutHelper.layout(
            this,
            placeable.a,
            placeable.b,
            PlaceableLambda(placeable, 1)
        )
    }

    override fun minIntrinsicHeight(placeable: LookaheadCapablePlaceable, measurable: IntrinsicMeasurable, size: Int): Int {
        return androidx.compose.ui.node.b_2.b(this, placeable, measurable, size)
    }

    override fun maxIntrinsicHeight(placeable: LookaheadCapablePlaceable, measurable: IntrinsicMeasurable, size: Int): Int {
        return androidx.compose.ui.node.b_2.d(this, placeable, measurable, size)
    }
}
