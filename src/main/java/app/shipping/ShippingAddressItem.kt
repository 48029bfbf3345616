/*
 * List item for one shipping address that carries its summary, detail data, action listener and
 * flags. Its id and its view type both come from the ADDRESS view type.
 */
package app.shipping

import androidx.databinding.ObservableBoolean
import app.address3.AddressData
import app.address3.AddressSummary
import app.event3.EntityEventListener
import app.ui.shipping.ShippingAddressItem as AddressListItem
import app.bridge.CallbackHub.Companion.concatStrings
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressViewType

class ShippingAddressItem(
        val selected: Boolean,
        checked: Boolean,
        val address: AddressSummary,
        val addressDetail: AddressData,
        val removable: Boolean,
        val actions: EntityEventListener,
) : AddressListItem {
    /**
     * Built once from the view type name and the address id. addressViewType is a getter, so it
     * already has a value here even though it is declared below.
     */
    private val itemId = concatStrings(addressViewType.name, address.addressId)
    val checked = ObservableBoolean(checked)

    override val viewType: Int
        get() = addressViewType.ordinal

    override fun getItemId(): String {
        return itemId
    }

    val addressViewType: ShippingAddressViewType
        get() = ShippingAddressViewType.ADDRESS
}
