package app.giftcard.event

import app.productselection.ProductSelectionModel
import app.result5.UiEvent

/** Events of the gift card recommendation screen's selection bar. */
sealed class GiftCardEvents : UiEvent() {

    sealed class Selection : GiftCardEvents() {
        /**
         * The save button was tapped with [first] and [second] in the two selection slots (null for an empty
         * slot); posted by the screen's binding to the view model together with the logged selection.
         */
        class ModelsSelected(val first: ProductSelectionModel?, val second: ProductSelectionModel?) : Selection()
    }
}
