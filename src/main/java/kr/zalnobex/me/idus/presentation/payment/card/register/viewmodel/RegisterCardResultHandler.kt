/*
 * Turns the response of a card-registration request into a screen event. It first clears the view
 * model's loading flag. A success result then navigates, otherwise the server or exception message
 * is shown. Any other response state falls back to the generic registration error code.
 */
package kr.zalnobex.me.idus.presentation.payment.card.register.viewmodel

import binding.FieldBinder
import cardevent.PaymentCardRegisterEvent
import kr.zalnobex.me.idus.api.model.card.RegisterCardResponse
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterStringProvider
import resource.Resource

internal class RegisterCardResultHandler(private val viewModel: PaymentCardRegisterViewModel
) : (Resource<*>) -> Unit {
  override fun invoke(response: Resource<*>) {
    FieldBinder.reset(viewModel.loading.isLoading)
    val viewModel = viewModel
    val stringProvider = viewModel.stringProvider
    if (response is Resource.Success) {
      val result = response.data as RegisterCardResponse
      // Only the exact string "success" navigates, and a missing redirect URL becomes an empty
      // string.
      if (result.result == "success") {
        viewModel.postEvent(PaymentCardRegisterEvent.Navigate(result.redirectUrl ?: ""))
      } else {
        viewModel.postEvent(PaymentCardRegisterEvent.ShowMessage(
            stringProvider.wrapMessage(result.message ?: "")))
      }
    } else if (response is Resource.Error) {
      viewModel.postEvent(PaymentCardRegisterEvent.ShowMessage(
          stringProvider.wrapMessage(response.exception.message ?: "")))
    } else {
      viewModel.showError(PaymentCardRegisterStringProvider.Code.ERROR_REGISTER_CARD)
    }
  }
}
