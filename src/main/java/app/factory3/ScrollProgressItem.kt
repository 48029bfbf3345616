/*
 * Builds a lazy-list spacer whose height is a fraction of the parent's max height, derived from
 * scroll progress, an index and a count.
 */
package app.factory3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

internal fun ScrollProgressItem(
    countState : MutableIntState,
    scrollState : MutableFloatState,
    indexState : MutableIntState
): @Composable LazyItemScope.() -> Unit = {
    val countCurrent = countState
    val fraction = if (countCurrent.intValue > 0) {
        (scrollState.floatValue - indexState.intValue.toFloat() / countCurrent.intValue).coerceIn(0.0f, 1.0f)
    } else {
        0.0f
    }
    Spacer(Modifier.fillParentMaxHeight(fraction))
}
