package app.media3

/**
 * Load states; Error keeps the causing exception so the UI can report it.
 */
sealed class LoadState2 {
    object Idle : LoadState2()
    object Loading : LoadState2()
    data class Error(val exception: Exception) : LoadState2()
    object Success : LoadState2()
    object Empty : LoadState2()

    object Refreshing : LoadState2()

    object Cancelled : LoadState2()

    // Player states of a prepared id; Failure keeps the exception that ended the playback.
    object Buffering : LoadState2()
    object Playing : LoadState2()
    object Paused : LoadState2()
    object Ended : LoadState2()
    data class Failure(val exception: Exception) : LoadState2()
}
