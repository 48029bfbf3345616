package textstyle

import androidx.compose.ui.graphics.Brush

/**
 * Text painted with [brush] at [alpha]; a NaN alpha means "keep the alpha of the style merged into".
 */
data class BrushForeground(val brush: Brush, override val alpha: Float) : ForegroundStyle
