package feedevent

import viewevent.ViewEvent

/** Events of a product feed. */
sealed class ProductFeedEvent : ViewEvent {
    /** Shows the feed [items] in place of the current ones. */
    class ShowItems(val items: List<Any>) : ProductFeedEvent()

    /** Animates the header when it appears or hides. */
    object AnimateHeader : ProductFeedEvent()

    /** Scrolls to the top and loads the feed again. */
    object ScrollToTop : ProductFeedEvent()

    /** The action needs a logged-in user. */
    object RequireLogin : ProductFeedEvent()

    /** The product [productUuid] was clicked. */
    class ProductClick(val productUuid: String) : ProductFeedEvent()
}
