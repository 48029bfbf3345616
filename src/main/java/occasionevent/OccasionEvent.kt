package occasionevent

import app.result5.UiEvent
import gift.occasion.OccasionProductItem

/**
 * Clicks of the gift occasion product list (app.dispatch8.PointViewModel handles them in
 * onBeforeEntityUpdated): the product card's heart and body (app/binding2/ProductCardBinding11), the
 * retry row (app.gift.occasion.CalleRelItem) and a keyword tag chip.
 */
sealed class OccasionEvent : UiEvent() {
    /** The heart of a product card; the view model toggles the product's favourite state. */
    class FavoriteClick(val item: OccasionProductItem) : OccasionEvent()

    /** The body of a product card. */
    class DetailClick(val item: OccasionProductItem) : OccasionEvent()

    /** The retry row after a failed page load. */
    object Retry : OccasionEvent()

    /** A keyword tag; the view model checks it (or unchecks it when already checked). */
    class TagClick(val tag: String?) : OccasionEvent()
}
