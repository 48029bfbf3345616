/*
 * Detaches the player from the stored PlayerView when the effect is disposed; if no view has been
 * stored yet, nothing happens.
 */
package videoplayer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView

internal class PlayerViewDisposer(val playerViewState: MutableState<PlayerView?>) :
    DisposableEffectResult {
    override fun dispose() {
        playerViewState.value?.player = null
    }
}
