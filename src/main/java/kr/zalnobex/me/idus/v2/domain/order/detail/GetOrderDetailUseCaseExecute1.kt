/*
 * Unwraps an order detail wrapper and returns its item, which may be null, as the order response.
 */
package kr.zalnobex.me.idus.v2.domain.order.detail

import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailItem
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailResponse

internal val GetOrderDetailUseCaseExecute1 = fun (orderResponse: OrderDetailItem): OrderDetailResponse? =
    orderResponse.item
