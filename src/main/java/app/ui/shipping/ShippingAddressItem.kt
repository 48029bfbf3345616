/*
 * A shipping address list item with a view type and a string item id.
 */
package app.ui.shipping

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressViewType

interface ShippingAddressItem : ViewTypedItem<ShippingAddressViewType> {
    fun getItemId(): String
}
