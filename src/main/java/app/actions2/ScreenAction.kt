/*
 * Defines the screen states the UI reacts to: moving on with a list, showing an error or threshold
 * dialog, or refreshing the list.
 */
package app.actions2

import app.result5.BaseState
import order.cancel.selection.OrderCancelSelectionItem
import recommendation.engraving.StateHolder

sealed class ScreenAction : BaseState() {
    /**
     * The list is typed ArrayList<*>, so receivers must cast its elements.
     */
    data class MoveToOrderCancelRequest(val list: ArrayList<*>) : ScreenAction()
    data class ShowErrorDialog(val msg: String) : ScreenAction()
    data class UpdateList(val list: List<OrderCancelSelectionItem>) : ScreenAction()
    data class ShowThresholdSetDialog(val validationViewModel: StateHolder) : ScreenAction()
}
