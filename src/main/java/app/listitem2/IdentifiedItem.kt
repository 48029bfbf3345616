/*
 * A checkout product fee row holding its label, price and selection flag. Its item id combines the
 * ORDER_PRODUCT_FEE view type name with the given id, and it reports that type's ordinal as its
 * view type.
 */
package app.listitem2

import app.bridge.CallbackHub
import productfee.ProductFeeItem
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutViewType

class IdentifiedItem(id: String, val text: CharSequence, val price: Double, val isSelected: Boolean): ProductFeeItem {
    override val itemId: String = CallbackHub.concatStrings(CheckoutViewType.ORDER_PRODUCT_FEE.name, id)


    /**
     * A fee line of the ordered products (ItemViewHolder type 0).
     */
    override val viewType: Int
        get() = CheckoutViewType.ORDER_PRODUCT_FEE.ordinal
}
