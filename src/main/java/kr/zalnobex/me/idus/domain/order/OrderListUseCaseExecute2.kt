/*
 * Turns a legacy order-list envelope into a Resource for the callback: a non-success state becomes
 * an error carrying data.message, and a missing or empty payload goes to
 * EmptyResultHelper.emitEmpty.
 */
package kr.zalnobex.me.idus.domain.order

import kr.zalnobex.me.idus.api.model.order.OrderListResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource
import util.EmptyResultHelper

internal class OrderListUseCaseExecute2(
    private val callback: (Resource<OrderListResponse>) -> Unit
) : Function1<LegacySingleModel<OrderListResponse>, Unit> {
    override fun invoke(data: LegacySingleModel<OrderListResponse>) {
        // The match is an exact string comparison, so any other state value takes the error
        // branch.
        if (data.state == "success") {
            data.item?.let { response ->
                if (response.orderList.isNullOrEmpty() && response.virtualAccountList.isNullOrEmpty()) {
                    EmptyResultHelper.emitEmpty(callback)
                } else {
                    callback(Resource.Success(response))
                }
            } ?: EmptyResultHelper.emitEmpty(callback)
        } else {
            callback(Resource.Error(Throwable(data.message)))
        }
    }
}
