package productevent

import app.result5.UiEvent

/** Taps on a recommended product row (product.ProductPriceModel), sent to the row's view model by ProductPriceBinding2. */
sealed class OrderItemClickEvent : UiEvent() {
    /** The row of [productUuid] ([productName], [productPrice]) was tapped. */
    class Clicked(val productUuid: String, val productName: String, val productPrice: Float) : OrderItemClickEvent()
}
