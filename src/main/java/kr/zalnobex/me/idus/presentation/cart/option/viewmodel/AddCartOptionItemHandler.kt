/*
 * Handles the result of adding an option to the cart. Success posts a CartUpdateEvent on EventBus
 * and then closes the selector, while an error sets FAILURE and shows the error with the selector
 * left open.
 */
package kr.zalnobex.me.idus.presentation.cart.option.viewmodel

import bus.EventBus
import cartevent.CartUpdateEvent
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.optionevent.OptionSelectorEvent
import cart.option.OptionSelectorViewModel
import resource.Resource

internal class AddCartOptionItemHandler(private val viewModel: OptionSelectorViewModel) :
    (Resource<Unit>) -> Unit {
    override fun invoke(response: Resource<Unit>) {
        // Loading reaches the else branch, so the status stays SUCCESS.
        viewModel.networkStatus.set(NetworkStatus.SUCCESS)

        when (response) {
            is Resource.Success -> {
                EventBus.event(CartUpdateEvent(0))
                viewModel.emit(OptionSelectorEvent.OnFinish)
            }
            is Resource.Error ->
                viewModel.run {
                    networkStatus.set(NetworkStatus.FAILURE)
                    showError(response.exception, finish = false)
                }
            else -> Unit
        }
    }
}
