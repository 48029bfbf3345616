package state

/** The photo review list's state (v2 PhotoReviewListViewModel). */
sealed class PhotoReviewListUiState {
    /** The review tiles loaded so far, all pages. */
    class Loaded(val items: List<Any>) : PhotoReviewListUiState()
}
