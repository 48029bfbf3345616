package productevent

import app.result5.UiEvent

/** Taps on a product image row (ProductImageItemBinding), posted to the row's view model. */
sealed class ProductItemEvent : UiEvent() {

    /** The image of the item [itemId] was tapped. */
    class Code(val itemId: String) : ProductItemEvent()
}
