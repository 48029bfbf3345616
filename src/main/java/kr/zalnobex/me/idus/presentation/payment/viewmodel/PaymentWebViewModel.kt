package kr.zalnobex.me.idus.presentation.payment.viewmodel

import base.BaseViewModel
import callback.ResultCallback
import io.reactivex.disposables.CompositeDisposable
import paymentdomain.PaymentStringProvider
import paymentdomain.PaymentUseCase
import paymentevent.PaymentWebEvent
import paymentlog.LogService
import resource.Resource
import task.GetOrderDataTask

class PaymentWebViewModel(
    url: String,
    private val orderNumber: String,
    logService: LogService,
    stringProvider: PaymentStringProvider,
    private val useCase: PaymentUseCase
) : BaseViewModel() {

    private var url: String = url

    private val disposables = CompositeDisposable()

    init {
        logService.register(this)
        if (this.url.startsWith("www")) {
            this.url = "https://" + this.url
        }
    }

    /**
     * 주문번호로 주문 결과 데이터 조회
     */
    fun getOrderData(orderNumber: String) {
        val orderData = useCase.orderData
        GetOrderDataTask(orderData.api, ResultCallback { response: Resource<*> ->
            if (response is Resource.Success) {
                postEvent(PaymentWebEvent.OrderDataResult(response.data as String))
            } else if (response is Resource.Loading) {
                postEvent(PaymentWebEvent.OrderDataResult(null))
            }
        }).execute(orderNumber)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun cancelPayment() {
        // With an empty order number no cancel request is made.
        if (orderNumber.isNotEmpty()) {
            useCase.canceller.cancel(orderNumber, disposables) {}
        }
    }

}
