package layout

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** Measure policies of the Box nodes that compiled-form composables emit by hand. */
object BoxMeasurePolicies {
    /** The Box policy for [alignment]; the shared cached one where foundation keeps one. */
    @JvmStatic
    fun cached(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}
