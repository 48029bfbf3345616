/*
 * Builds androidx WindowMetrics from the platform's current window metrics, so both bounds and
 * density come from the same window.
 */
package window

import android.content.ContextWrapper
import android.view.WindowManager
import androidx.window.layout.WindowMetrics

object UiContextWindowMetricsFactory : WindowMetricsFactory {
    override fun createMetrics(
        contextWrapper: ContextWrapper,
        densityCompatHelper: DensityProvider
    ): WindowMetrics {
        // A UI context such as an Activity uses its own WindowManager. Any other context uses the
        // application context's WindowManager instead.
        val windowManager = if (contextWrapper.isUiContext) {
            contextWrapper.getSystemService(WindowManager::class.java)!!
        } else {
            contextWrapper.applicationContext.getSystemService(WindowManager::class.java)!!
        }

        val metrics = WindowMetrics(
            windowManager.currentWindowMetrics.bounds,
            windowManager.currentWindowMetrics.density
        )
        return metrics
    }
}
