package kr.zalnobex.me.idus.domain.checkout

import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse
import resource.Resource

/**
 * Passes a failed order info request on to the callback as an error.
 */
class GetOrderInfoErrorCallback(private val callback: ((Resource<OrderInfoResponse>) -> Unit)) :
    (Throwable) -> Unit {
    /**
     * Wraps the throwable unchanged; no retry or fallback happens here.
     */
    override fun invoke(throwable: Throwable) {
        callback.invoke(Resource.Error<OrderInfoResponse>(throwable))
    }
}
