package kr.zalnobex.me.idus.v2.presentation.cart.option.viewmodel

import result.ApiResult

import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.cart.option.viewmodel.OptionSelectorViewModel
import optionselector.OptionSelectorEvent

/**
 * Handles the result of updating an option item; same flow as the add handler.
 */
internal class UpdateOptionItemResultHandler(
    private val viewModel: OptionSelectorViewModel
) : (ApiResult<*>) -> Unit {
    override fun invoke(response: ApiResult<*>) {
        // Reset to SUCCESS first; only Failure switches it back to FAILURE.
        viewModel.networkStatus.set(NetworkStatus.SUCCESS)
        if (response is ApiResult.Success<*>) {
            viewModel.event = OptionSelectorEvent.Completed
        } else if (response is ApiResult.Failure) {
            viewModel.networkStatus.set(NetworkStatus.FAILURE)
            // Reports the failure with a false flag alongside the throwable.
            viewModel.errorReporterProvider.get().report(response.throwable to false)
        }
    }
}
