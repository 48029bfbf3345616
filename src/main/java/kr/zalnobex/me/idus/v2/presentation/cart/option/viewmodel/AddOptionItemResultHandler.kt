package kr.zalnobex.me.idus.v2.presentation.cart.option.viewmodel

import result.ApiResult

import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.cart.option.viewmodel.OptionSelectorViewModel
import optionselector.OptionSelectorEvent

/**
 * Handles the result of adding an option item; Loading is ignored apart from the status reset.
 */
internal class AddOptionItemResultHandler(
    private val viewModel: OptionSelectorViewModel
) : (ApiResult<*>) -> Unit {
    override fun invoke(response: ApiResult<*>) {
        // Status is set to SUCCESS first so any non-failure result clears loading; Failure then
        // overrides it.
        viewModel.networkStatus.set(NetworkStatus.SUCCESS)
        if (response is ApiResult.Success<*>) {
            viewModel.event = OptionSelectorEvent.Completed
        } else if (response is ApiResult.Failure) {
            viewModel.networkStatus.set(NetworkStatus.FAILURE)
            // The false flag is passed with the throwable to the error reporter, unlike the true
            // passed for product info failures.
            viewModel.errorReporterProvider.get().report(response.throwable to false)
        }
    }
}
