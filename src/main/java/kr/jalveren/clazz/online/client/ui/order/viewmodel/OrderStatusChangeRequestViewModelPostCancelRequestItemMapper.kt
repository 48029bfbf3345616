/*
 * Unwraps an Item response by casting its data to OrderDetail; any other input type fails the
 * cast.
 */
package kr.jalveren.clazz.online.client.ui.order.viewmodel

import kr.jalveren.clazz.online.client.api.model.order.OrderDetail
import kr.jalveren.iduscommon.v2.api.model.Item

class OrderStatusChangeRequestViewModelPostCancelRequestItemMapper : (Any) -> Any
 {
    override fun invoke(p1: Any): Any {
        return (p1 as Item<*>).data as OrderDetail
    }
}
