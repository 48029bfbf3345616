package kr.zalnobex.me.idus.v2.domain.giftcard.detail

import api2.GiftCardApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.api.model.giftcard.detail.sent.GiftCardCancelRequest
import result.ApiResult

/**
 * Cancels the payment of a sent gift card order. Runs on the I/O scheduler and calls back on the
 * main thread with a result over Unit; the request is added to [disposables].
 */
class GiftCardCancelUseCase @Inject constructor(private val api: GiftCardApi) {

    fun execute(
        orderId: String,
        orderNumber: String,
        disposables: CompositeDisposable,
        callback: (ApiResult<Unit>) -> Unit
    ) {
        disposables.add(
            api.cancelGiftCardPayment(GiftCardCancelRequest(orderId, orderNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { callback(ApiResult.Success(Unit)) },
                    GiftCardCancelUseCaseFailureHandler(callback)::invoke
                )
        )
    }
}
