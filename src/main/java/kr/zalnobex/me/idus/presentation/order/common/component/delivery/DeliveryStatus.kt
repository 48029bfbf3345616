/*
 * Lists four delivery stages in declared order, each pairing its constant with a string resource
 * id for its label.
 */
package kr.zalnobex.me.idus.presentation.order.common.component.delivery

import kr.zalnobex.me.idus.R

enum class DeliveryStatus(val labelResId: Int) {
    ORDERED(R.string.delivery_status_ordered),
    PREPARED(R.string.delivery_status_prepared),
    IN_TRANSIT(R.string.delivery_status_in_transit),
    COMPLETED(R.string.delivery_status_completed)
}
