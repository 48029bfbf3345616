/*
 * Holds the refund section's expanded state. Each click sends a common Click event and toggles the
 * state. It sends ExpandClick only when the section opens, not when it closes.
 */
package kr.jalveren.clazz.online.client.ui.detail.views.item.refund

import androidx.databinding.ObservableBoolean
import common.CommonEvent
import event.EventNotifier

class RefundViewModel(eventNotifier: EventNotifier) {

    val expanded: ObservableBoolean = ObservableBoolean(false)

    val clickExpand: () -> Unit = {

        eventNotifier.sendCommonEvent(CommonEvent.Click)

        expanded.set(!expanded.get())

        if (expanded.get()) {

            eventNotifier.sendEvent(RefundAction.ExpandClick)
        }
    }
}
