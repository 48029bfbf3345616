package kr.zalnobex.me.idus.v2.domain.giftcard.detail

import api2.GiftCardApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.ReceivedGiftCardDetailResponse
import result.ApiResult

/**
 * Loads the detail of a gift card the user received, by its order id. Runs on the I/O scheduler
 * and calls back on the main thread; the request is added to [disposables].
 */
class ReceivedGiftCardDetailUseCase @Inject constructor(private val api: GiftCardApi) {

    fun execute(
        orderId: String,
        disposables: CompositeDisposable,
        callback: (ApiResult<Item<ReceivedGiftCardDetailResponse>>) -> Unit
    ) {
        disposables.add(
            api.fetchReceivedGiftCard(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    // The API's item wrapper is unwrapped into the one the callback carries;
                    // a response without an item reaches the handler as null.
                    { response -> ReceivedGiftCardDetailUseCaseSuccessHandler(callback)(response.item?.let { Item(it) }) },
                    ReceivedGiftCardDetailUseCaseFailureHandler(callback)::invoke
                )
        )
    }
}
