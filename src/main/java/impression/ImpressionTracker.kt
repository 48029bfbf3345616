package impression

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kr.zalnobex.me.idus.presentation.common.compose.impression.ComposeImpressionWrapper
import lifecycle.json.ItemSource

/** Impression tracking of the compiled-form composables. */
object ImpressionTracker {
    /**
     * Composes the impression overlay of [item] in [composer] (ComposeImpressionWrapper(item)):
     * the item's release() runs each time it turns visible. The overlay takes no modifier; the
     * compiled call passes none ([defaults] bit 1: the modifier left at its default).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun track(item: ItemSource, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        val overlay: @Composable () -> Unit = { ComposeImpressionWrapper(item) }
        @Suppress("UNCHECKED_CAST")
        (overlay as (Composer, Int) -> Unit)(composer, 0)
    }
}
