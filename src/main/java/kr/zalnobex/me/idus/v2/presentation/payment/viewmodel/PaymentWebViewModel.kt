/*
 * Backs the payment web screen. It hooks the log service to this view model, adjusts the start
 * URL, cancels the payment for its order when asked, and fetches order data, posting the results
 * as OrderDataState.
 */
package kr.zalnobex.me.idus.v2.presentation.payment.viewmodel

import result.ApiResult
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.v2.presentation.payment.log.PaymentWebLogService
import base.BaseViewModel
import paymentweb.PaymentWebStringProvider
import paymentweb.PaymentWebUseCase
import order.OrderDataRequest
import task.OrderDataTask
import payment.OrderDataState

class PaymentWebViewModel(
    var url: String,
    private val orderNumber: String,
    logService: PaymentWebLogService,
    stringProvider: PaymentWebStringProvider,
    private val useCase: PaymentWebUseCase
) : BaseViewModel() {

    private val disposables = CompositeDisposable()

    init {
        logService.observeLogs(this)
        if (url.contains(other = "www")) {
            url = "https://" + url
        }
    }

    fun cancelPayment() {
        // With an empty order number no cancel request is sent. The callback ignores the result,
        // and disposables is handed over so onCleared can dispose the work.
        if (orderNumber.isNotEmpty()) {
            useCase.repository.cancelPayment(orderNumber, disposables) {}
        }
    }

    fun getOrderData(orderNumber: String) {
        // Success posts the response data as a String, Loading posts a Data state holding 0, and
        // any other result posts nothing.
        val response = { response: ApiResult<*> ->
            if (response is ApiResult.Success) {
                postState(OrderDataState.Data(response.data as String))
            } else if (response is ApiResult.Loading) {
                postState(OrderDataState.Data(0))
            }
        }
        OrderDataTask(useCase.orderRepository.context, OrderDataRequest(response)).execute(orderNumber)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    interface ViewModelMarker
}
