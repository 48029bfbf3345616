/*
 * Wraps a product item state as a list item whose view type is the ordinal of
 * GenericCallbackHolder.toViewType for it.
 */
package app.badge3

import app.bridge.GenericCallbackHolder
import app.cart.alternative.PritaNixItem
import app.product.ui.ProductItemState

class BadgeItem(val badge: ProductItemState) : PritaNixItem {
    override val viewType: Int get() = GenericCallbackHolder.toViewType(this).ordinal
}
