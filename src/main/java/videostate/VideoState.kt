package videostate

/**
 * Playback state of one player, as published by VideoPlayerController.videoStates and drawn by
 * VideoPlayerComponent (a spinner while Loading, a retry overlay on Error).
 */
sealed interface VideoState {
    /** Created or released; nothing is loading. */
    object Idle : VideoState

    /** Buffering before the first frame or after a seek. */
    object Loading : VideoState

    /** Ready to play or playing. */
    object Ready : VideoState

    /** Played to the end. */
    object Ended : VideoState

    /** Playback failed; retry prepares the source again. */
    data class Error(val throwable: Throwable) : VideoState
}
