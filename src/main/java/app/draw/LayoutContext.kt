package app.draw

import androidx.compose.ui.unit.LayoutDirection
import density.ScreenDensity

/**
 * LayoutDensity reads density and fontScale through this; FixedDensityScope.instance is its
 * default.
 */
interface LayoutContext {
    val density: ScreenDensity
    val layoutDirection: LayoutDirection
    val size: Long
}
