/*
 * Logs page analytics for the order cancel request screen. View and resume tracking are both
 * switched on: create work logs a VIEW event and resume work logs a RESUME event, both under the
 * order_cancel_request page name. UI events are accepted but ignored.
 */
package order.cancel

import androidx.lifecycle.x_2
import analytics.logEvent
import app.logging2.BaseLogObserver
import base.UiEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName

class OrderCancelRequestViewModel @AssistedInject constructor(
    @Assisted lifecycleOwner: x_2,
) : BaseLogObserver(lifecycleOwner) {

    override fun isViewTracked(): Boolean = true
    override fun isResumeTracked(): Boolean = true

    override fun onEvent(event: UiEvent) {
    }

    override fun onResumeWork() {
        logEvent(pageName = PageName.order_cancel_request, eventName = EventName.RESUME)
    }

    override fun onCreateWork() {
        logEvent(pageName = PageName.order_cancel_request, eventName = EventName.VIEW)
    }


    /**
     * Assisted injection factory, so the lifecycle owner is supplied when the view model is
     * created rather than by the dependency graph.
     */
    interface Factory {
        fun create(lifecycleOwner: x_2): OrderCancelRequestViewModel
    }

}
