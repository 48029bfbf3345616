package kr.zalnobex.me.idus.v2.domain.giftcard.detail

import api2.GiftCardApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.GiftCardAcceptResponse
import result.ApiResult

/**
 * Accepts a received gift card by its order id. Runs on the I/O scheduler and calls back on the
 * main thread; the request is added to [disposables].
 */
class AcceptGiftCardUseCase @Inject constructor(private val api: GiftCardApi) {

    fun execute(
        orderId: String,
        disposables: CompositeDisposable,
        callback: (ApiResult<GiftCardAcceptResponse>) -> Unit
    ) {
        disposables.add(
            api.acceptGiftCard(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    AcceptGiftCardUseCaseSuccessHandler(callback)::invoke,
                    AcceptGiftCardUseCaseFailureHandler(callback)::invoke
                )
        )
    }
}
