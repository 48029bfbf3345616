package em0

/** One-off events of the v2 search home view model. */
sealed class SearchHomeUiEvent {
    /** Every recent search word was deleted. */
    object RecentlySearchWordsCleared : SearchHomeUiEvent()
}
