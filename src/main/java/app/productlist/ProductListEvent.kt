package app.productlist

import app.result5.UiEvent

/**
 * Events of the product chips of a product list (app.productlist.ProductInfo2 rows): the generated
 * SelectableItemBinding posts ItemSelected with the tapped chip on the row's notifier.
 */
sealed class ProductListEvent : UiEvent() {
    class ItemSelected(val item: ProductInfo2) : ProductListEvent()
}
