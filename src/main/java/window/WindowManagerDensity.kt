/*
 * Reads the density factor from the current window metrics of the context's WindowManager.
 */
package window

import android.content.ContextWrapper
import android.view.WindowManager

object WindowManagerDensity : DensityProvider {
    override fun getDensity2(contextWrapper: ContextWrapper): Float =
        contextWrapper.getSystemService(WindowManager::class.java)!!.currentWindowMetrics.density
}
