/*
 * Reads the density factor from the context's resources display metrics.
 */
package window

import android.content.ContextWrapper

object ResourcesDensity : DensityProvider {
    override fun getDensity2(contextWrapper: ContextWrapper): Float =
        contextWrapper.resources.displayMetrics.density
}
