package app.draw

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object FixedDensityScope : LayoutContext {
    /**
     * Scale 1 for both density and font scale, so dp and sp values equal pixels.
     */
    override val density: Density = Density(1f, 1f)
    override val layoutDirection: LayoutDirection = LayoutDirection.Ltr

    // Packed size with both dimensions NaN, i.e. unspecified
    override val size: Long get() = 9205357640488583168L
}
