/*
 * Supplies density, layout direction and a size held as a Long.
 */
package app.draw

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density

interface LayoutContext {
    val density: Density
    val layoutDirection: LayoutDirection
    val size: Long
}
