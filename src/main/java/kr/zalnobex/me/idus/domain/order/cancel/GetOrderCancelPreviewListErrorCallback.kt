/*
 * Wraps a Throwable from the cancel-preview request in Resource.Error and forwards it to the
 * callback given at construction.
 */
package kr.zalnobex.me.idus.domain.order.cancel

import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelPreviewResponse
import resource.Resource

class GetOrderCancelPreviewListErrorCallback(
    private val callback: (Resource<OrderCancelPreviewResponse>) -> Unit
) : Function1<Throwable, Unit> {

    override operator fun invoke(error: Throwable) {
        callback(Resource.Error(error))
    }
}
