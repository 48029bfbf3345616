/*
 * UI event sent when a product row is picked, carrying that row's ProductInfo2.
 */
package app.productlist

import uievent.UiEvent

abstract class ProductListItem : UiEvent() {
    class ItemSelected(val item: ProductInfo2) : ProductListItem()
}
