package app.dispatch4

import androidx.databinding.ObservableBoolean
import addressconvert.toAddressData
import app.address2.AddressInputViewModel
import app.util.Result2
import app.util3.setFalse
import inputaddress.InputAddressState
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.shipping.ShippingAddress

/**
 * The result of AddressInputViewModel.submit() for an existing address (kind 16, the only kind
 * seen): the edit twin of app.observer.ActionHandler kind 21 (the add result). Loading is cleared
 * first; a saved address goes into the form and back to the caller as InputAddressState.Saved
 * (not a new address); a failure goes to the screen's error handling.
 */
class AddressInputAction(
    val kind: Int,
    val target: Any
) : (Result2<*>) -> Unit {

    override fun invoke(result: Result2<*>) {
        val viewModel = target as AddressInputViewModel
        (viewModel.observables.loading as ObservableBoolean).setFalse()
        when (result) {
            is Result2.Success<*> -> {
                // The PATCH answers Item<ShippingAddress>; ErrorCallback hands the Item over as it came.
                val address = (result.value as Item<*>).item as ShippingAddress
                val addressData = address.toAddressData(false)
                viewModel.setAddressParts(addressData.zipCode, addressData.address, null)
                viewModel.sendEvent(InputAddressState.Saved(addressData))
            }
            is Result2.Failure<*> -> viewModel.postError(result.error, false)
            else -> {}
        }
    }
}
