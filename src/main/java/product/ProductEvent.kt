package product

import tagging.TagProductInfo
import app.result5.UiEvent
import logevent.LogEvent

/**
 * Taps on a product card, posted by the card to the screen's view model; the screen's log service
 * logs them as well.
 */
sealed class ProductEvent : UiEvent(), LogEvent {
    class ProductClickEvent(val item: ProductCardState) : ProductEvent()

    class FavoriteClickEvent(val item: ProductCardState) : ProductEvent()

    /** Taps on a product tagged in an artist story (logged by the v2 story log service with the tag's uuids and positions). */
    sealed class Click : ProductEvent() {
        /** The tagged product was tapped in the story's tag bottom sheet. */
        class Bottomsheet(val item: TagProductInfo) : Click()

        /** The product tag on the story was tapped; [item] holds its 0-based story and tag positions. */
        class TagClick(val item: TagProductInfo) : Click()
    }
}
