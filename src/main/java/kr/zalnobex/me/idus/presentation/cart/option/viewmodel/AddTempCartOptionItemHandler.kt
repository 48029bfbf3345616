/*
 * Handles the result of adding an option to the temporary cart. Success only closes the selector
 * and posts no cart event; an error sets the status to FAILURE and shows the error without
 * finishing.
 */
package kr.zalnobex.me.idus.presentation.cart.option.viewmodel

import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.optionevent.OptionSelectorEvent
import cart.option.OptionSelectorViewModel
import resource.Resource

internal class AddTempCartOptionItemHandler(private val viewModel: OptionSelectorViewModel) :
    (Resource<Unit>) -> Unit {
    override fun invoke(response: Resource<Unit>) {
        // This is set before branching, and only Error overrides it.
        viewModel.networkStatus.set(NetworkStatus.SUCCESS)

        when (response) {
            is Resource.Success -> {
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
