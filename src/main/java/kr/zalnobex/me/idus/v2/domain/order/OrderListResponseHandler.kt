/*
 * Validates an order list response before passing the item on: the state must be exactly
 * "success", the item must be present, and its order list or virtual account list must have
 * entries.
 */
package kr.zalnobex.me.idus.v2.domain.order

import handler.ErrorHandler
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.api.model.order.OrderListResponse
import result.ApiResult

internal class OrderListResponseHandler(
    private val callback: (ApiResult<OrderListResponse>) -> Unit
) : (LegacySingleModel<OrderListResponse>) -> Unit {
    override fun invoke(p1: LegacySingleModel<OrderListResponse>) {
        if (p1.state != "success") {
            // The server message, which may be null, becomes the Throwable's message.
            callback(ApiResult.Failure(Throwable(p1.message)))
            return
        }

        // A null item is reported as empty.
        val item = p1.item ?: run {
            ErrorHandler.handleEmpty(callback)
            return
        }
        val orderItems = item.orderList
        val virtualAccountList = item.virtualAccountList
        // Only when both lists are null or empty is the result empty; for example, no orders but
        // one virtual account still yields Success.
        if (orderItems.isNullOrEmpty() && virtualAccountList.isNullOrEmpty()) {
            ErrorHandler.handleEmpty(callback)
            return
        }
        callback(ApiResult.Success(item))
    }
}
