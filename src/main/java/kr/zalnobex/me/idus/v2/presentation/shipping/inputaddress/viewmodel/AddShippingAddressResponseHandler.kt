/*
 * Handles the result of adding a shipping address, hiding the loading indicator first whatever the
 * outcome. On success the address is mapped with isExist true, the notifier gets its id and
 * default flag, and an AddressSaved event is sent. On failure the throwable is posted to the error
 * event paired with false; other result kinds are ignored.
 */
package kr.zalnobex.me.idus.v2.presentation.shipping.inputaddress.viewmodel

import result.ApiResult
import event.ViewModelEvent
import kr.jalveren.iduscommon.v2.api.model.shipping.ShippingAddress
import loading.LoadingIndicator
import mapper.MagazineMapper

internal class AddShippingAddressResponseHandler(
    private val viewModel: InputShippingAddressViewModel,
) : (ApiResult<ShippingAddress>) -> Unit {
    override fun invoke(response: ApiResult<ShippingAddress>) {
        LoadingIndicator.hide(viewModel.uiState.loadingFlag)
        when (response) {
            is ApiResult.Success -> {
                val changedEvent = MagazineMapper.toAddressChangedEvent(response.data, isExist = true)
                viewModel.addressNotifier.notifyAddressChanged(changedEvent.addressId, changedEvent.isDefault)
                viewModel.sendEvent(
                    ViewModelEvent.AddressSaved(MagazineMapper.toAddressChangedEvent(response.data, isExist = true))
                )
            }
            is ApiResult.Failure -> {
                viewModel.events.errorEvent().post(response.throwable to false)
            }
            else -> Unit
        }
    }
}
