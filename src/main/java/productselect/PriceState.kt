package productselect

import app.event3.EntityEventListener
import app.productselection.ProductSelectionState

/**
 * The recommended product choice of the gift card checkout (evlavik.CheckoutViewModel
 * .messageFieldsHolder): [productSelection] holds the two product slots sent with the payment and
 * the chosen card's id and image, which go to the product recommendation. [listener] is the
 * checkout view model.
 */
class PriceState(val listener: EntityEventListener) {

    @JvmField
    val productSelection = ProductSelectionState()
}
