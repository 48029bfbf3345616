/*
 * Handles the result of loading an order cancellation and turns it into screen events and a log
 * entry. It marks the network status as SUCCESS first, and overrides it with FAILURE for any
 * result that is not ApiResult.Success. On success it sends the result list, then an optional
 * popup, then a background log of which order items were cancelled, requested or denied. Because
 * it implements a function type, it can be passed directly wherever a result callback is expected.
 */
package kr.zalnobex.me.idus.v2.presentation.order.cancel.result.viewmodel

import ordercancelresult.OrderCancelResultEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelInfoItem
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelProductItem
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelResponse
import kr.zalnobex.me.idus.v2.presentation.order.cancel.result.item.createOrderCancelResultItems
import result.ApiResult
import org.json.JSONArray
import org.json.JSONObject

/**
 * 취소 결과 로드 완료 시
 */
internal class OrderCancelResultLoadHandler(
    private val viewModel: OrderCancelResultViewModel
) : (ApiResult<*>) -> Unit {
    override fun invoke(response: ApiResult<*>) {
        // Setting SUCCESS before the branch means a non-success result briefly holds SUCCESS
        // before the else branch replaces it with FAILURE.
        viewModel.uiState.networkStatus.set(NetworkStatus.SUCCESS)

        when (response) {
            is ApiResult.Success -> {
                // The success payload must be an OrderCancelResponse, or this cast throws
                // ClassCastException.
                val orderCancelResponse =
                    response.data as OrderCancelResponse

                // The result list event is sent before the popup event, so observers receive the
                // result items first.
                viewModel.sendEvent(
                    OrderCancelResultEvent.ShowResult(
                        createOrderCancelResultItems(
                            orderCancelResponse,
                            viewModel.itemEventHandler,
                            viewModel.stringProvider
                        )
                    )
                )

                /**
                 * 팝업텍스트가 있을때만 노출.
                 * 있으면 팝업창이 추가로 한번더 나옴
                 */
                orderCancelResponse.popupText?.let { popupTextItem ->
                    viewModel.sendEvent(OrderCancelResultEvent.ShowPopup(popupTextItem))
                }

                // Each list is null when its info block or that block's productList is null.
                val canceledItemUuids =
                    orderCancelResponse.canceledOrderInfo?.toOrderItemUuids()
                val requestedItemUuids =
                    orderCancelResponse.requestedOrderInfo?.toOrderItemUuids()
                val failedItemUuids =
                    orderCancelResponse.failedOrderInfo?.toOrderItemUuids()

                // The three lists go under order_cancel_lists as a JSON object keyed by the enum
                // names. For example, two cancelled items a and b with no requested info give
                // {cancel_complete:[a,b], cancel_requested:[], cancel_denied:[]}.
                KinesisLogger.sendLog(
                    pageName = PageName.order_cancel_complete,
                    eventName = EventName.BG,
                    stringProps = linkedMapOf<PropertyKey, Any>(
                        PropertyKey.order_cancel_lists to JSONObject().apply {
                            put(PropertyKey.cancel_complete.name, JSONArray(canceledItemUuids ?: emptyList<String>()))
                            put(PropertyKey.cancel_requested.name, JSONArray(requestedItemUuids ?: emptyList<String>()))
                            put(PropertyKey.cancel_denied.name, JSONArray(failedItemUuids ?: emptyList<String>()))
                        }
                    )
                )
            }

            else -> {
                viewModel.uiState.networkStatus.set(NetworkStatus.FAILURE)
            }
        }
    }

    /**
     * Works on a nullable receiver and returns null for a null receiver or a null productList. A
     * null orderItemUuid becomes an empty string, so the list always has one entry per product.
     */
    private fun OrderCancelInfoItem?.toOrderItemUuids(): List<String>? {
        return this?.productList?.map<OrderCancelProductItem, String> {
            it.orderItemUuid.orEmpty()
        }
    }
}
