/*
 * Implements Compose WindowInsets by forwarding each side's size to an insets value held in
 * Compose mutable state, starting from all-zero insets by default, so reads from layout or
 * composition are recorded as state reads.
 */
package app.ui.compose2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsets as Insets
import androidx.compose.ui.unit.Density

class InsetsHolder(insets: Insets = WindowInsets(0)) : Insets {
    /**
     * Every getter reads this state's value, never a cached copy of the insets.
     */
    private val delegate = mutableStateOf(insets)

    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int {
        return delegate.value.getLeft(density, layoutDirection)
    }

    override fun getTop(density: Density): Int {
        return delegate.value.getTop(density)
    }

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int {
        return delegate.value.getRight(density, layoutDirection)
    }

    override fun getBottom(density: Density): Int {
        return delegate.value.getBottom(density)
    }
}
