/*
 * Wraps a failure from the cancel-order request in Resource.Error and hands it to the callback
 * given at construction.
 */
package kr.zalnobex.me.idus.domain.order.cancel

import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelResponse
import resource.Resource

class CancelOrderErrorCallback(
    private val callback: (Resource<OrderCancelResponse>) -> Unit
) : Function1<Throwable, Unit> {

    override operator fun invoke(error: Throwable) {
        callback(Resource.Error(error))
    }
}
