/*
 * Listens to one media3 Player and forwards two kinds of event to a PlayerController under a fixed
 * playerId. Playback errors become a LoadState2.Failure state update, and playback-state changes
 * are passed on together with the id. Every other Player.Listener callback is overridden with an
 * empty body, so those events have no effect. Because each forwarder carries a single id, one
 * instance per player keeps the manager's per-player updates apart.
 */
package player.audio

import androidx.media3.common.PlaybackException
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.MediaItem
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import app.media3.LoadState2

class PlayerEventForwarder(
    val manager: PlayerController,
    val playerId: Long
) : Player.Listener {
    /**
     * The failure reaches the manager through updateState as a state value that carries the
     * PlaybackException, not through onPlaybackStateChanged.
     */
    override fun onPlayerError(error: PlaybackException) {
        manager.updateState(playerId, LoadState2.Failure(error))
    }

    override fun onVideoSizeChanged(value: VideoSize) {}

    override fun onTracksChanged(value: Tracks) {}

    override fun onMediaItemTransition(value: MediaItem?, index: Int) { }

    override fun onMediaMetadataChanged(value: MediaMetadata) { }

    override fun onTrackSelectionParametersChanged(value: TrackSelectionParameters) { }

    /**
     * This is empty, so when an error is cleared to null, the failure state set by onPlayerError
     * is not reset here.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) { }

    override fun onAvailableCommandsChanged(value: Player.Commands) { }

    override fun onIsLoadingChanged(value: Boolean) { }

    /**
     * Only the individual event callbacks are used. This batched callback is left empty, so no
     * event is handled twice.
     */
    override fun onEvents(player: Player, value: Player.Events) { }

    override fun onMetadata(value: Metadata) { }

    override fun onPlaybackParametersChanged(value: PlaybackParameters) { }

    override fun onPlaybackSuppressionReasonChanged(value: Int) { }

    override fun onIsPlayingChanged(value: Boolean) { }

    override fun onShuffleModeEnabledChanged(value: Boolean) { }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        index: Int
    ) {
    }

    /**
     * The value is a Player.STATE_* constant, such as STATE_READY or STATE_ENDED, and it is passed
     * to the manager with this forwarder's id.
     */
    override fun onPlaybackStateChanged(value: Int) {
        manager.onPlaybackStateChanged(value, playerId)
    }

    override fun onVolumeChanged(value: Float) {
    }

    override fun onRepeatModeChanged(value: Int) {

    }

    override fun onCues(value: CueGroup) { }

    override fun onAudioSessionIdChanged(value: Int) {

    }

    override fun onDeviceVolumeChanged(param: Int, flag: Boolean) {
    }

    override fun onRenderedFirstFrame() {

    }

    override fun onPlayWhenReadyChanged(flag: Boolean, index: Int) {
    }

    override fun onCues(value: List<androidx.media3.common.text.Cue>) {
    }

    override fun onSkipSilenceEnabledChanged(value: Boolean) {
    }

    override fun onSurfaceSizeChanged(first: Int, second: Int) {

    }

    override fun onPositionDiscontinuity(param: Int) {
    }
}
