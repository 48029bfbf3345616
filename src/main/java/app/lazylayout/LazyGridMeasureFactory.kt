/*
 * Produces the cross-axis slot layout for a density and packed constraints.
 */
package app.lazylayout

import androidx.compose.ui.unit.Density
import com.google.android.gms.internal.ads.qn0_2

internal interface LazyGridMeasureFactory {
    fun createMeasureResult(scope: Density, constraints: Long): qn0_2
}
