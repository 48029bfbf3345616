package kr.zalnobex.me.idus.v2.domain.order

import app.network.api.IdusApi
import handler.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.api.model.order.VirtualAccountOrderDetailResponse
import result.ApiResult

/**
 * Loads the detail of the virtual account order [orderId]. Runs on the I/O scheduler and calls
 * back on the main thread; the request is added to [disposables]. As in
 * VirtualAccountOrderDetailResultCallback, a response without its item goes to the shared
 * empty-response handling instead of being reported as a success.
 */
class OrderDetailUseCase @Inject constructor(private val api: IdusApi) {

    fun execute(
        orderId: String,
        disposables: CompositeDisposable,
        callback: (ApiResult<VirtualAccountOrderDetailResponse>) -> Unit
    ) {
        disposables.add(
            api.getVirtualAccountOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data -> data.item?.let { callback(ApiResult.Success(it)) } ?: ErrorHandler.onEmptyResponse(callback) },
                    VirtualAccountOrderDetailErrorCallback(callback)::invoke
                )
        )
    }
}
