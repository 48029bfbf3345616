package app.shipping.compose

import androidx.compose.foundation.text.contextmenu.provider.a_2
import androidx.compose.runtime.DisposableEffectResult

/**
 * Closes whatever the [provider] currently has open, if anything, when disposed.
 */
class ContextMenuDisposable(
    val provider: a_2
) : DisposableEffectResult {
    override fun dispose() {
        // Does nothing when nothing is open.
        provider.c.value?.close()
    }
}
