package window

import android.content.ContextWrapper
import windowlayout.WindowMetrics

/**
 * Builds WindowMetrics from a context, given a density provider.
 */
interface WindowMetricsFactory {
    fun createMetrics(
        contextWrapper: ContextWrapper,
        densityCompatHelper: DensityProvider
    ): WindowMetrics
}
