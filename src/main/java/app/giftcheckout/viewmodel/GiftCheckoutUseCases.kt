package app.giftcheckout.viewmodel

import api2.GiftApi
import app.callback3.ApiWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.gift.checkout.CheckoutResponse
import kr.zalnobex.me.idus.api.model.gift.checkout.GiftOrderInfoRequest
import kr.zalnobex.me.idus.api.model.gift.payment.GiftPaymentRequest
import kr.zalnobex.me.idus.api.model.gift.payment.PaymentResponse
import kr.zalnobex.me.idus.v2.domain.gift.checkout.GetGiftOrderInfoFailureHandler
import kr.zalnobex.me.idus.v2.domain.gift.checkout.RequestGiftPaymentFailureHandler
import result.ApiResult
import signup.service.SignInApiHolder
import signup.service.SignUpApiHolder

/**
 * The gift checkout's use cases, in the order the generated GiftCheckoutInjector passes their
 * holders: the checkout load (the bulk-order prepare call) on the first GiftApi holder, the payment
 * request (the bulk-order call) on the second.
 */
class GiftCheckoutUseCases(
    orderApis: SignUpApiHolder,
    val miscApis: ApiWrapper,
    paymentApis: SignInApiHolder,
    val flags: Int,
) {
    val loadCheckout = LoadCheckout(orderApis.apis)
    val requestPayment = RequestPayment(paymentApis.apis)

    /**
     * Loads the checkout for the given order; runs on the I/O scheduler and calls back on the main
     * thread. The request is added to [disposables].
     */
    class LoadCheckout(private val api: GiftApi) {
        fun execute(
            request: GiftOrderInfoRequest,
            disposables: CompositeDisposable,
            callback: (ApiResult<CheckoutResponse>) -> Unit,
        ) {
            disposables.add(
                api.prepareBulkOrder(request)
                    // A response without an item fails like a failed call.
                    .map { it.value }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { data -> callback(ApiResult.Success(data)) },
                        GetGiftOrderInfoFailureHandler(callback)::invoke,
                    )
            )
        }
    }

    /**
     * Sends the gift payment request; runs on the I/O scheduler and calls back on the main thread.
     * The request is added to [disposables].
     */
    class RequestPayment(private val api: GiftApi) {
        fun execute(
            request: GiftPaymentRequest,
            disposables: CompositeDisposable,
            callback: (ApiResult<PaymentResponse>) -> Unit,
        ) {
            disposables.add(
                api.submitGiftPayment(request)
                    .map { it.value }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { data -> callback(ApiResult.Success(data)) },
                        RequestGiftPaymentFailureHandler(callback)::invoke,
                    )
            )
        }
    }
}
