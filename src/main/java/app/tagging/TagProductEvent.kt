/*
 * Defines tagged product click events, with one subclass for each place a click can come from:
 * feed, feed event, bottom sheet and artist home. Each subclass holds the clicked product, which
 * may be null, in its event field.
 */
package app.tagging

import app.result5.UiEvent

sealed class TagProductEvent : UiEvent() {

    sealed class TagProductClick(
        val event: ProductInfo2?
    ) : TagProductEvent() {

        class Feed(
            event: ProductInfo2?
        ) : TagProductClick(event)

        class FeedEvent(
            event: ProductInfo2?
        ) : TagProductClick(event)

        class BottomSheet(
            event: ProductInfo2?
        ) : TagProductClick(event)

        class ArtistHome(
            event: ProductInfo2?
        ) : TagProductClick(event)
    }
}
