/*
 * Handles the result of editing a shipping address, hiding the loading indicator before checking
 * the outcome. On success one mapping with isExist false supplies the id and default flag to the
 * notifier and the AddressEdited event. On failure the throwable goes to the error event paired
 * with false; any other result is ignored.
 */
package kr.zalnobex.me.idus.v2.presentation.shipping.inputaddress.viewmodel

import result.ApiResult
import event.ViewModelEvent
import kr.jalveren.iduscommon.v2.api.model.shipping.ShippingAddress
import loading.LoadingIndicator
import mapper.MagazineMapper

internal class EditShippingAddressResponseHandler(
    private val viewModel: InputShippingAddressViewModel,
) : (ApiResult<ShippingAddress>) -> Unit {
    override fun invoke(response: ApiResult<ShippingAddress>) {
        LoadingIndicator.hide(viewModel.uiState.loadingState())
        when (response) {
            is ApiResult.Success -> {
                val changedEvent = MagazineMapper.toAddressChangedEvent(response.data, isExist = false)
                viewModel.addressNotifier.notifyAddressChanged(changedEvent.addressId, changedEvent.isDefault)
                viewModel.sendEvent(ViewModelEvent.AddressEdited(changedEvent))
            }
            is ApiResult.Failure -> {
                viewModel.events.errorEvent().post(response.throwable to false)
            }
            else -> Unit
        }
    }
}
