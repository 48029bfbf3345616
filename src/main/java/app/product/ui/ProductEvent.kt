package app.product.ui

import app.events.UiEvent

sealed class ProductEvent : UiEvent() {
    /**
     * Single shared instance since it carries no data.
     */
    object Dismissed : ProductEvent()
    /**
     * Position is passed separately from the item so handlers need not read it from the state.
     */
    class ItemSelected(val item: ProductItemState, val position: Int) : ProductEvent()
    class ShowDetails(val item: ProductItemState) : ProductEvent()
    class ShowOptions(val item: ProductItemState) : ProductEvent()

    /** The coupon sheet's membership join banner was clicked; [message] is the artist's uuid. */
    class Coupon(val message: String?) : ProductEvent()
}
