/*
 * Models the add-address row of the shipping address list, with an enabled flag and an optional
 * click listener.
 */
package app.shipping.address

import app.ui.shipping.ShippingAddressItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressViewType

class AddAddressItemModel(
    val enabled: Boolean,
    val onClick: @JvmSuppressWildcards EntityEventListener?,
) : ShippingAddressItem {
    override val viewType: Int
        get() = ShippingAddressViewType.ADD_ADDRESS.ordinal
    /**
     * Every instance returns the same id, the enum constant's name.
     */
    override fun getItemId(): String = ShippingAddressViewType.ADD_ADDRESS.name
}
