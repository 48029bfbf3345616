package videoplayer

import androidx.media3.exoplayer.ExoPlayer

/**
 * Keeps the ExoPlayers that a screen's items share, one per screen index id. A player leaves the
 * map and is released when its screen is removed.
 */
abstract class BasePlayerController {

    /** Players by screen index id, in the order they were added. */
    val playerMap: MutableMap<Long, ExoPlayer> = LinkedHashMap()

    /** Releases the player of [screenIndexId] and drops it from [playerMap]; an unknown id is ignored. */
    open fun onPlayerRemoved(screenIndexId: Long) {
        playerMap.remove(screenIndexId)?.release()
    }
}
