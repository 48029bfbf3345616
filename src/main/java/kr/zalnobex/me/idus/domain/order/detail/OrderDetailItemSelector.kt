/*
 * Function object that returns an OrderDetailItem's nullable item field, for use wherever a
 * mapping function is expected.
 */
package kr.zalnobex.me.idus.domain.order.detail

import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailItem
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailResponse

internal object OrderDetailItemSelector : (OrderDetailItem) -> OrderDetailResponse? {
    override fun invoke(p1: OrderDetailItem) = p1.item
}
