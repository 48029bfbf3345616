/*
 * Handles the result of the add-option request on the shared OptionSelectorViewModel. A success
 * emits OnFinish. A failure marks the network status FAILURE and reports the throwable paired with
 * false.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.option.viewmodel

import result.ApiResult

import kr.zalnobex.me.idus.common.enums.NetworkStatus
import cart.option.OptionSelectorViewModel
import app.optionevent.OptionSelectorEvent

internal class AddOptionItemResultHandler(
    private val viewModel: OptionSelectorViewModel
) : (ApiResult<*>) -> Unit {
    override fun invoke(response: ApiResult<*>) {
        // SUCCESS is set first and is overwritten only on Failure.
        viewModel.networkStatus.set(NetworkStatus.SUCCESS)
        if (response is ApiResult.Success<*>) {
            viewModel.emit(OptionSelectorEvent.OnFinish)
        } else if (response is ApiResult.Failure) {
            viewModel.networkStatus.set(NetworkStatus.FAILURE)
            viewModel.errorReporter.report(response.throwable to false)
        }
    }
}
