package app.player

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Player controller of the shorts pager, whose pages play as they come into view
 * ([PlaybackController]); a tap on a page pauses or resumes it ([deactivate] / [activate]), and the
 * page draws the play or pause icon from [playerStates]. Besides the players it publishes the sound
 * setting ([mutedFlow]).
 */
@OptIn(UnstableApi::class)
class AutoPlaybackController : PlaybackController() {

    /** True while the sound is off. */
    val mutedFlow: StateFlow<Boolean> = muted

    private val states = MutableStateFlow<Map<Long, PlayerState>>(emptyMap())

    /** What the user last did with each page's player, by player id. */
    val playerStates: StateFlow<Map<Long, PlayerState>> = states

    fun getPlayerState(id: Long): PlayerState? = states.value[id]

    /**
     * Plays the player for [id] (from its start when [seekToStart]) and pauses every other one, so
     * only one page plays at a time.
     */
    fun activate(id: Long, seekToStart: Boolean) {
        playerMap.keys.filter { it != id }.forEach { pause(it) }
        if (seekToStart) {
            getPlayer(id)?.seekTo(0L)
        }
        play(id)
        states.update { it + (id to PlayerState.Playing) }
    }

    /** Pauses the player for [id]. */
    fun deactivate(id: Long) {
        pause(id)
        states.update { it + (id to PlayerState.Paused) }
    }

    /** The shown clip's playback ends because the user leaves for another screen: every player pauses. */
    fun onVideoFinish() {
        pauseAll()
    }
}
