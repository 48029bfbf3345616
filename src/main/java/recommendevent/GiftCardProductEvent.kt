package recommendevent

import app.result5.UiEvent
import logevent.LogEvent
import recommendmodel.GiftCardProductItem

/** Events of the products on the gift card recommendation screen. */
sealed class GiftCardProductEvent : UiEvent(), LogEvent {
    /** The product [item] was tapped to be selected or deselected. */
    class ProductToggleEvent(val item: GiftCardProductItem) : GiftCardProductEvent()

    sealed class Selection : GiftCardProductEvent() {
        /** The products now in the first and second selection slots, null for an empty slot. */
        class Changed(val first: GiftCardProductItem?, val second: GiftCardProductItem?) : Selection()
    }
}
