/*
 * Sets up playback tracking for one player when a Compose DisposableEffect starts. It registers a
 * PlayerObserver on the lifecycle and returns a DisposeEffect that later removes that observer and
 * then releases or detaches the player.
 */
package videoplayer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import callback.Callback
import player.audio.VideoController

internal class DisposableEffectFactory(
    val lifecycle: Lifecycle,
    val playerManager: VideoController,
    val playerId: Long,
    val visibleState: MutableState<Boolean>,
    val playerState: MutableState<Boolean>,
    val playbackListener: PlaybackListener,
    val releaseOnDispose: Boolean
) : Callback<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val playerObserver = PlayerObserver(playerManager, playerId, visibleState, playerState)
        lifecycle.addObserver(
            playerObserver
        )

        // The same observer instance is passed on, so dispose removes exactly the observer that
        // was added here.
        return DisposeEffect(
            lifecycle = lifecycle,
            observer = playerObserver,
            playerManager = playerManager,
            playerId = playerId,
            playbackListener = playbackListener,
            releaseOnDispose = releaseOnDispose
        )
    }
}
