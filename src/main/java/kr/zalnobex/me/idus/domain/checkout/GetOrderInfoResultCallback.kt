package kr.zalnobex.me.idus.domain.checkout

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse
import resource.Resource

/**
 * Passes the order info result on to the callback.
 * A missing response is reported as an error.
 */
class GetOrderInfoResultCallback(private val callback: ((Resource<OrderInfoResponse>) -> Unit)) :
    (Item<OrderInfoResponse>?) -> Unit {
    /**
     * Both a null item and an item whose e is null take the error branch.
     */
    override fun invoke(item: Item<OrderInfoResponse>?) {
        val response = item?.item
        if (response != null) {
            callback.invoke(Resource.Success<OrderInfoResponse>(response))
        } else {
            // A fresh Throwable with no message is used, so callers cannot tell an empty response
            // apart by its text.
            callback.invoke(Resource.Error<OrderInfoResponse>(Throwable()))
        }
    }
}
