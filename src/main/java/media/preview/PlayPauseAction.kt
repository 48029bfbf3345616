package media.preview

import app.player.ManualPlaybackController

/**
 * Click action of the preview's centre button: pauses the video [videoId] while it plays, otherwise
 * starts it (an ended video restarts from the beginning), and keeps the controller's paused flag in
 * step so the controls stay shown while paused.
 */
class PlayPauseAction(
    private val isPlaying: Boolean,
    private val controller: ManualPlaybackController,
    private val videoId: Long
) : () -> Unit {

    override fun invoke() {
        if (isPlaying) {
            controller.pause(videoId)
            controller.paused = true
        } else {
            controller.play(videoId)
            controller.paused = false
        }
    }
}
