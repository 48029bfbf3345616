package app.shipping.compose

import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object ContextMenuStateHolder {
    /**
     * Static locals default to null, so readers outside a host get no provider; changing a
     * provided value recomposes the whole subtree.
     */
    val defaultState: ProvidableCompositionLocal<TextContextMenuProvider?> = staticCompositionLocalOf { null }
    val alternateState: ProvidableCompositionLocal<TextContextMenuProvider?> = staticCompositionLocalOf { null }
}
