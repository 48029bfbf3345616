/*
 * Undoes the setup done by DisposableEffectFactory when the effect leaves composition.
 */
package videoplayer

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import player.audio.VideoController

internal class DisposeEffect(
    val lifecycle: Lifecycle,
    val observer: PlayerObserver,
    val playerManager: VideoController,
    val playerId: Long,
    val playbackListener: PlaybackListener,
    val releaseOnDispose: Boolean
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(
            observer
        )
        // When getPlayer returns null, removing the listener is skipped.
        playerManager.getPlayer(playerId)?.removeListener(playbackListener)
        val isDisposed = lifecycle.currentState == Lifecycle.State.DESTROYED
        // The player is released once the lifecycle is DESTROYED or whenever releaseOnDispose is
        // set; otherwise it is only detached, with false passed.
        if (isDisposed || releaseOnDispose) {
            playerManager.release(playerId)
        } else {
            playerManager.detach(playerId, false)
        }
    }
}
