/*
 * Carries an order cancellation's optional title, subtitle, message and badge for display.
 */
package app.ordercancel

import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelBadge

class OrderCancelInfo constructor(
    val title: String?,
    val subtitle: String?,
    val message: String?,
    val badge: OrderCancelBadge?
)
