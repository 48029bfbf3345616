/*
 * Routes a cancel-preview response to the stored callback: a non-null response arrives as
 * Resource.Success, and null goes to EmptyResultHelper, so Success never carries null.
 */
package kr.zalnobex.me.idus.domain.order.cancel

import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelPreviewResponse
import resource.Resource
import util.EmptyResultHelper

class GetOrderCancelPreviewListSuccessCallback(
    private val callback: (Resource<OrderCancelPreviewResponse>) -> Unit
) : Function1<OrderCancelPreviewResponse?, Unit> {

    override operator fun invoke(response: OrderCancelPreviewResponse?) {
        if (response != null) {
            callback(Resource.Success(response))
        } else {
            EmptyResultHelper.notifyEmpty(callback)
        }
    }
}
