package app.player

/**
 * What the user last did with a shorts page's player (AutoPlaybackController keeps it by
 * player id): [Playing] after the page was activated, [Paused] after a tap paused it. A page that
 * was never tapped has no entry.
 */
enum class PlayerState {
    Playing,
    Paused,
}
