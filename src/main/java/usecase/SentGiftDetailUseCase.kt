package usecase

import api2.GiftApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.gift.detail.PrilaRenResponse
import kr.zalnobex.me.idus.api.model.gift.detail.ReceiveGiftRequest
import kr.zalnobex.me.idus.v2.domain.gift.detail.CancelGiftOrderFailureHandler
import kr.zalnobex.me.idus.v2.domain.gift.detail.CancelGiftOrderSuccessHandler
import kr.zalnobex.me.idus.v2.domain.gift.detail.GetPrilaRenFailureHandler
import kr.zalnobex.me.idus.v2.domain.gift.detail.GetPrilaRenSuccessHandler
import kr.zalnobex.me.idus.v2.domain.gift.detail.InsertShippingAddressFailureHandler
import kr.zalnobex.me.idus.v2.domain.gift.detail.InsertShippingAddressSuccessHandler
import result.ApiResult

/**
 * Requests of the sent gift detail screen, all keyed by the order number: [loadGift] loads the
 * detail, [cancelOrder] cancels the gift order and [receiveGift] takes the gift with a shipping
 * address. Each answers with the updated detail, runs on the I/O scheduler, calls back on the main
 * thread and adds the request to [disposables].
 */
class SentGiftDetailUseCase @Inject constructor(private val api: GiftApi) {

    fun loadGift(
        orderNumber: String,
        disposables: CompositeDisposable,
        callback: (ApiResult<Item<PrilaRenResponse>>) -> Unit
    ) {
        disposables.add(
            api.fetchGiverGift(orderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    // A response without its item reaches the handler as null.
                    { response -> GetPrilaRenSuccessHandler(callback)(response.item?.let { Item(it) }) },
                    GetPrilaRenFailureHandler(callback)::invoke
                )
        )
    }

    fun cancelOrder(
        orderNumber: String,
        disposables: CompositeDisposable,
        callback: (ApiResult<Item<PrilaRenResponse>>) -> Unit
    ) {
        disposables.add(
            api.cancelGiftOrder(orderNumber)
                // A response without its item fails the request.
                .map { response -> Item(response.value) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CancelGiftOrderSuccessHandler(callback)::invoke, CancelGiftOrderFailureHandler(callback)::invoke)
        )
    }

    fun receiveGift(
        request: ReceiveGiftRequest,
        disposables: CompositeDisposable,
        callback: (ApiResult<Item<PrilaRenResponse>>) -> Unit
    ) {
        disposables.add(
            api.takeSentGift(request)
                // A response without its item fails the request.
                .map { response -> Item(response.value) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InsertShippingAddressSuccessHandler(callback)::invoke, InsertShippingAddressFailureHandler(callback)::invoke)
        )
    }
}
