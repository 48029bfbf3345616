package kr.zalnobex.me.idus.v2.domain.payment

import app.network.api.IdusApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import result.ApiResult

/**
 * The PG payment screen's order requests over the legacy API: cancelling the order of a payment that failed or
 * was given up, and loading the payment parameters the screen posts to the PG page. Answers come on the main thread.
 */
class PaymentUseCase @Inject constructor(private val api: IdusApi) {

    /**
     * Reports the payment of [orderNumber] as failed, which cancels the order; any answer counts as done
     * ([PaymentCancelUseCaseExecute2]), an error goes back as a failure ([PaymentCancelUseCaseExecute1]).
     */
    fun cancelOrder(orderNumber: String, disposables: CompositeDisposable, callback: (ApiResult<Unit>) -> Unit) {
        disposables.add(
            api.getPaymentFail(orderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer { callback(ApiResult.Success(Unit)) },
                    Consumer(PaymentCancelUseCaseExecute1(callback))
                )
        )
    }

    /** The payment parameters of [orderNumber] as the form body for the PG page (read on the io thread). */
    fun getOrderPostData(orderNumber: String): Observable<String> =
        api.getPaymentPostData(orderNumber)
            .map { it.use { body -> body.string() } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
