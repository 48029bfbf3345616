package viewmodel

/**
 * What the landing popup's web view shows.
 */
sealed class ShowroomViewState {
    /** Loads [url] into the page's web view. */
    data class OpenUrl(val url: String) : ShowroomViewState()
}
