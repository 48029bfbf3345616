/*
 * Turns the result of a card-registration call into a RegisterCardState posted on the given
 * PaymentCardRegisterViewModel. The handler is itself a function taking an ApiResult, so it can be
 * passed straight in as a callback. Each call first hides the loading indicator, then posts
 * exactly one Success or Error state, taking the message text from the view model's string
 * provider.
 */
package kr.zalnobex.me.idus.v2.presentation.payment.card.register.viewmodel

import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyError
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterStringProvider
import loading.LoadingIndicator
import cardregister.RegisterCardState

internal class RegisterCardHandler(
    private val viewModel: PaymentCardRegisterViewModel
) : (ApiResult<*>) -> Unit {

    override fun invoke(response: ApiResult<*>) {
        LoadingIndicator.hide(viewModel.loading.isShowing)
        val stringProvider = viewModel.stringProvider
        when (response) {
            is ApiResult.Success -> {
                // The Success payload must be a LegacyError, because the cast throws for any other
                // type.
                val legacyError = response.data as LegacyError
                // A Success response can still be a rejection: only a state of exactly "success"
                // counts, and any other state shows the server message.
                val isSuccess = legacyError.state == "success"
                if (isSuccess) {
                    viewModel.postState(RegisterCardState.Success)
                } else {
                    viewModel.postState(RegisterCardState.Error(
                        stringProvider.getErrorMessage(legacyError.message.orEmpty())
                    ))
                }
            }
            is ApiResult.Failure -> {
                viewModel.postState(RegisterCardState.Error(
                    stringProvider.getErrorMessage(response.exception.message.orEmpty())
                ))
            }
            else -> {
                // A result that is neither Success nor Failure gets the fixed card-registration
                // error text.
                viewModel.postState(RegisterCardState.Error(
                    stringProvider.getCodeMessage(PaymentCardRegisterStringProvider.Code.ERROR_REGISTER_CARD)
                ))
            }
        }
    }
}
