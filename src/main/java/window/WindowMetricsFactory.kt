/*
 * Turns a context into androidx WindowMetrics; each implementation picks its own bounds and
 * density source.
 */
package window

import android.content.ContextWrapper
import androidx.window.layout.WindowMetrics

interface WindowMetricsFactory {
    fun createMetrics(
        contextWrapper: ContextWrapper,
        densityCompatHelper: DensityProvider
    ): WindowMetrics
}
