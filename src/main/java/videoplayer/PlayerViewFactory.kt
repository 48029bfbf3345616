/*
 * Builds the PlayerView for a Compose AndroidView, sets its controller and resize mode, attaches
 * the managed player, and stores the view so PlayerViewDisposer can detach it later.
 */
package videoplayer

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView
import callback.Callback
import player.audio.VideoController

internal class PlayerViewFactory(
    val playerId: Long,
    val playerManager: VideoController,
    val resizeMode: Int,
    val useController: Boolean,
    val playerViewState: MutableState<PlayerView?>
) : Callback<Context, PlayerView> {
    override fun invoke(factoryContext: Context): PlayerView {
        val playerView = PlayerView(
            factoryContext
        )

        playerView.apply {
            useController = this@PlayerViewFactory.useController
            resizeMode = this@PlayerViewFactory.resizeMode
            // If getPlayer returns null, the view is left without a player.
            player = playerManager.getPlayer(this@PlayerViewFactory.playerId)
        }.also {
            playerViewState.value = playerView
        }

        return playerView
    }
}
