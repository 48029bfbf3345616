package kr.zalnobex.me.idus.v2.presentation.order.cancel.selection.view

import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity

/**
 * Passed around as a plain function so callers can close the screen without holding the activity
 * type.
 */
internal class OrderCancelSelectionFinisher(private val activity: OrderCancelSelectionActivity) : () -> Unit {
    override fun invoke() = activity.finish()
}
