/*
 * Returns the activity's current window bounds from WindowManager.currentWindowMetrics. The !!
 * throws if the service is missing.
 */
package window

import android.app.Activity
import android.graphics.Rect
import android.view.WindowManager

object CurrentWindowMetricsBounds : WindowBoundsProvider {
    override fun getBounds2(activity: Activity): Rect {
        val windowManager = activity.getSystemService(WindowManager::class.java)!!
        val metrics = windowManager.currentWindowMetrics

        return metrics.bounds
    }
}
