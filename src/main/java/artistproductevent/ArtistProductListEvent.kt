package artistproductevent

/**
 * Events the artist product list view model sends to its screen.
 */
sealed class ArtistProductListEvent {
    /** The list items changed (a page was added or the "more" item removed); the screen shows [items]. */
    data class UpSellEvent(val items: List<Any>) : ArtistProductListEvent()
}
