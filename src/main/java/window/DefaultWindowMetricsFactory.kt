/*
 * Builds androidx WindowMetrics from the bounds of the context's current window.
 */
package window

import android.content.ContextWrapper
import android.view.WindowManager
import androidx.window.layout.WindowMetrics

object DefaultWindowMetricsFactory : WindowMetricsFactory {
    override fun createMetrics(
        contextWrapper: ContextWrapper,
        densityCompatHelper: DensityProvider
    ): WindowMetrics {
        val windowManager = contextWrapper.getSystemService(WindowManager::class.java)!!
        // Density is read from the context's resources display metrics, not from the WindowManager
        // metrics.
        val density = contextWrapper.resources.displayMetrics.density
        val metrics = WindowMetrics(
            windowManager.currentWindowMetrics.bounds,
            density
        )
        return metrics
    }
}
