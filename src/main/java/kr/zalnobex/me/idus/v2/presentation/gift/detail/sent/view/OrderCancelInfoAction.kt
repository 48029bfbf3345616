/*
 * Opens the order-cancel info screen when invoked, first mapping the possibly null order into a
 * summary model that is handed to the new screen as an intent extra.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.view

import android.content.Intent
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrderHistory_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrder_IDusData
import kr.zalnobex.me.idus.presentation.order.cancel.info.view.OrderCancelInfoActivity
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import ordersummary.OrderSummaryInput
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity

class OrderCancelInfoAction(
    private val activity: PrilaRenActivity,
    private val order: InfoOrder_IDusData?
) : () -> Unit {
    override fun invoke() {
        val summary = InfoOrderSummary.Mapper.fromResponse(
            OrderSummaryInput(
                order,
                InfoOrderHistory_IDusData().apply {
                    // The history object gets only the order's state, so a null order gives it a
                    // null state.
                    state = order?.state
                }
            )
        )
        activity.startActivity(
            Intent(activity, OrderCancelInfoActivity::class.java).apply {
                putExtra("KEY_ORDER_STATUS_INFO", summary)
            }
        )
    }
}
