package navigation

/**
 * Where a view model sends its screen, through its navigation events.
 */
sealed class Navigation {
    /** Closes the screen. */
    object Finish : Navigation()
}
