/*
 * Computes and caches the cross-axis slot layout of a fixed-count grid. For a given density and
 * set of constraints, FixedCountSpanLayout splits the maximum width into per-slot sizes. The
 * horizontal arrangement then places those sizes left to right as start offsets, and both arrays
 * are wrapped into a qn0_2. That result is returned again until the constraints or the density
 * change.
 */
package app.lazylayout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.listener.ValueHolder
import app.ops.ConstraintsFactory
import com.google.android.gms.internal.ads.qn0_2

internal class LazyGridMeasureCache(s: ValueHolder) : LazyGridMeasureFactory {
    private val config: ValueHolder = s
    private var lastConstraints = ConstraintsFactory.createDefault(0, 0, 15)
    private var lastDensity = 0f
    private var cachedResult: qn0_2? = null

    override fun createMeasureResult(
        scope: Density,
        constraints: Long
    ): qn0_2 {
        // The cached result is reused only when both the constraints and the density equal those
        // of the last computation.
        if (cachedResult != null && lastConstraints == constraints && lastDensity == scope.density) {
            return cachedResult!!
        }

        lastConstraints = constraints

        lastDensity = scope.density

        val arrangers = config.first as LazyGridSpanLayout.FixedCountSpanLayout

        val spaceBy = config.second as Arrangement.Horizontal

        // An unbounded width cannot be split into slots, so it is rejected before any sizes are
        // computed.
        if (Constraints.maxWidth(constraints) == Int.MAX_VALUE) {
            throwIllegalArgument("LazyVerticalGrid's width should be bound by parent.")
        }

        val constraintsWidth = Constraints.maxWidth(constraints)

        val spans =

            arrangers.distributeSpans(
                constraintsWidth,
                scope.roundToPx(spaceBy.spacing)
            ).toIntArray()

        val constraintSpans =

            IntArray(spans.size).also { span ->
                spaceBy.run {
                    // arrange fills the new array with each slot's start offset from the sizes and
                    // the arrangement's spacing, always laid out left to right.
                    scope.arrange(
                        constraintsWidth,
                        spans,
                        LayoutDirection.Ltr,
                        span
                    )
                }
            }

        val selectivelyNonNullSpans = qn0_2(spans, 13, constraintSpans)

        cachedResult = selectivelyNonNullSpans

        return selectivelyNonNullSpans
    }

}
