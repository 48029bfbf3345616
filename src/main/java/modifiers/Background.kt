package modifiers

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Background modifier of the compiled-form composables. */
object Background {
    /** [modifier] with a [color] background in [shape] (Modifier.background(color, shape)). */
    @JvmStatic
    fun background(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)
}
