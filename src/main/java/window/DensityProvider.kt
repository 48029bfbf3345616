package window

import android.content.ContextWrapper

/**
 * Supplies a display density for a context wrapper.
 */
interface DensityProvider {
    fun getDensity2(contextWrapper: ContextWrapper): Float
}
