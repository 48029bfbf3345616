/*
 * When run, asks the address list activity's view model to delete the address this action was
 * built with, so it can serve as a confirmation callback.
 */
package kr.zalnobex.me.idus.v2.presentation.shipping.addresslist.view

import app.address3.AddressData
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity

internal class ConfirmDeleteAddressAction(
    private val activity: ShippingAddressListActivity, private val address: AddressData
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.deleteAddress(address)
    }
}
