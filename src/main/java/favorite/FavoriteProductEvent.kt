package favorite

import viewevent.ViewEvent

/** Events of the favorite products screen. */
sealed class FavoriteProductEvent : ViewEvent {
    /** Scrolls to the top and loads the favorite products again. */
    object Refresh : FavoriteProductEvent()

    /** Shows the favorite product [items] in place of the current ones. */
    class UpdateProducts(val items: List<Any>) : FavoriteProductEvent()

    /** Shows the recommended product [items] in place of the current ones. */
    class UpdateRecommends(val items: List<Any>) : FavoriteProductEvent()

    /** Opens the filter sheet with the current [queryString] and [filter]. */
    class ShowFilter(val queryString: String?, val filter: String?) : FavoriteProductEvent()

    /** Opens [link]. */
    class OpenLink(val link: String?) : FavoriteProductEvent()
}
