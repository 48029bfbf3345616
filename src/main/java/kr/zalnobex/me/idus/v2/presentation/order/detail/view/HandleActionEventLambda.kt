/*
 * Callable that forwards a confirm-dialog action's target to the activity's view model; the action
 * must be OrderDetailAction.ShowConfirmDialog or invoke throws ClassCastException.
 */
package kr.zalnobex.me.idus.v2.presentation.order.detail.view

import event.EntityAction
import order.detail.OrderDetailAction
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity

internal class HandleActionEventLambda (
    val activity: OrderDetailActivity,
    val action: EntityAction
) : Function0<Unit> {
    override fun invoke() {
        activity.viewModel.confirm((action as OrderDetailAction.ShowConfirmDialog).target)
    }
}
