package draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Clip modifier of the compiled-form composables. */
object Clip {
    /** [modifier] with its content clipped to [shape] (Modifier.clip(shape)). */
    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
