/*
 * Supplies one default SelectionColors value and a composition local that returns it when no
 * provider sets one.
 */
package app.ui.common

import colors.ColorFactory
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import graphics2.Color2

object SelectionColorsDefaults {
    val DefaultSelectionColors: SelectionColors = run {
        val handleColor = ColorFactory.fromArgb(4282550004L)
        // The background color is the handle color with its alpha set to 0.4, so both colors share
        // one base.
        SelectionColors(handleColor, Color2.copyAlpha(0.4f, handleColor))
    }
    val DefaultSelectionColorsLocal: ProvidableCompositionLocal<SelectionColors> =
        compositionLocalOf { DefaultSelectionColors }
}
