/*
 * Turns a cancel-order response into a Resource for the stored callback: a non-null response is
 * sent as Resource.Success, and a null response is passed to EmptyResultHelper.
 */
package kr.zalnobex.me.idus.domain.order.cancel

import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelResponse
import resource.Resource
import util.EmptyResultHelper

class CancelOrderSuccessCallback(
    private val callback: (Resource<OrderCancelResponse>) -> Unit
) : Function1<OrderCancelResponse?, Unit> {

    override operator fun invoke(response: OrderCancelResponse?) {
        if (response != null) {
            callback(Resource.Success(response))
        } else {
            EmptyResultHelper.notifyEmpty(callback)
        }
    }
}
