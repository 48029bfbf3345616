package app.player

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kr.zalnobex.me.idus.common.widget.videoplayer.controller.VideoPlayerController

/**
 * Player controller of screens where the user starts and stops the video by hand (the media
 * preview). Besides the players it keeps the sound setting, whether playback is paused, and
 * whether the player controls are shown.
 */
@OptIn(UnstableApi::class)
class ManualPlaybackController : VideoPlayerController() {

    /** True while the sound is off. */
    val mutedFlow: StateFlow<Boolean> = muted

    /** Turns the sound of every held player off ([isMuted] true) or back on. */
    @JvmName("setMutedState")
    fun setMuted(isMuted: Boolean) {
        this.isMuted = isMuted
    }

    /** True while the user has paused the playback. */
    val isPaused = MutableStateFlow(false)

    var paused: Boolean
        get() = isPaused.value
        set(value) {
            isPaused.value = value
        }

    /** True while the player controls are shown over the video. */
    val pausedState = MutableStateFlow(false)

    val pausedFlow: StateFlow<Boolean> = pausedState
}
