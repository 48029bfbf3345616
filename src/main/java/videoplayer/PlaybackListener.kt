/*
 * Tells Compose when a Media3 player has drawn its first video frame, by setting a shared
 * MutableState that readers can observe.
 */
package videoplayer

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup

/**
 * Only onRenderedFirstFrame changes state, by setting playingState to true.
 */
internal class PlaybackListener(
    val playingState: MutableState<Boolean>
) : Player.Listener {
    /**
     * The player calls this once a frame reaches the output. The state is only ever set to true
     * here, so resetting it is left to whoever owns playingState.
     */
    override fun onRenderedFirstFrame() {
        playingState.value = true
    }

    /**
     * Every remaining callback is overridden with an empty body, so those player events, such as
     * loading, track and volume changes, leave playingState untouched.
     */
    override fun onAudioSessionIdChanged(value: Int) {}
    override fun onPlaybackStateChanged(value: Int) {}
    override fun onCues(value: CueGroup) {}
    override fun onShuffleModeEnabledChanged(value: Boolean) {}
    override fun onRepeatModeChanged(value: Int) {}

    override fun onEvents(player: Player, value: Player.Events) {}
    override fun onIsPlayingChanged(value: Boolean) {}
    override fun onCues(value: List<Cue>) {}
    override fun onMediaMetadataChanged(value: MediaMetadata) {}
    override fun onSurfaceSizeChanged(first: Int, second: Int) {}

    override fun onMediaItemTransition(first: MediaItem?, second: Int) {}
    override fun onSkipSilenceEnabledChanged(value: Boolean) {}
    override fun onPlayWhenReadyChanged(second: Boolean, first: Int) {}
    override fun onVolumeChanged(value: Float) {}
    override fun onVideoSizeChanged(value: VideoSize) {}

    override fun onAvailableCommandsChanged(value: Player.Commands) {}

    override fun onTrackSelectionParametersChanged(value: TrackSelectionParameters) {}

    override fun onPositionDiscontinuity(value: Int) {}

    override fun onTracksChanged(value: Tracks) {}

    override fun onDeviceVolumeChanged(first: Int, second: Boolean) {}
    /**
     * A playback error does not reset playingState, so a value already set to true stays true
     * after a failure.
     */
    override fun onPlayerError(error: PlaybackException) {}
    override fun onPlayerErrorChanged(error: PlaybackException?) {}


    override fun onPlaybackParametersChanged(value: PlaybackParameters) {}
    override fun onIsLoadingChanged(value: Boolean) {}
    override fun onPlaybackSuppressionReasonChanged(value: Int) {}
    override fun onMetadata(value: Metadata) {}
    /**
     * Both onPositionDiscontinuity overloads are empty, so seeks and media transitions also leave
     * the state as it is.
     */
    override fun onPositionDiscontinuity(second: Player.PositionInfo, third: Player.PositionInfo, first: Int) {}
}
