package kr.jalveren.clazz.online.client.ui.detail.views.item.refund

import action.ClickAction

/** Clicks of the refund policy part of the class detail. */
sealed class RefundAction : ClickAction {
    /** The policy was expanded to its full text. */
    object ExpandClick : RefundAction()
}
