package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** Measure policies of the Column nodes that compiled-form composables emit by hand. */
object ColumnPolicies {
    /**
     * The Column policy for [verticalArrangement] and [horizontalAlignment], remembered in
     * [composer]'s current group as Column itself remembers it ([changed] is the compiled call's mask; the policy works
     * out its own from the arguments).
     */
    @JvmStatic
    fun measurePolicy(
        verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        composer: Composer,
        changed: Int,
    ): MeasurePolicy {
        val policy: @Composable () -> MeasurePolicy = { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
        @Suppress("UNCHECKED_CAST")
        return (policy as (Composer, Int) -> MeasurePolicy)(composer, 0)
    }
}
