/*
 * Cart list text row whose ID is the name of its cart view type, fixed at construction, so rows of
 * the same type share one ID.
 */
package ui.text

import app.cart.view.toCartListViewType
import app.cart.view.CartItem2

class TextItem(
    val text: String
) : CartItem2 {

    override val itemId: String = this.toCartListViewType().name

    override val viewType: Int get() {
        return this.toCartListViewType().ordinal
    }
}
