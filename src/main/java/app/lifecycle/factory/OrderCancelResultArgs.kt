package app.lifecycle.factory

import analytics.logEvent
import androidx.lifecycle.LifecycleOwner
import app.event3.BaseEventViewModel
import app.logging2.BaseLogObserver
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName

/**
 * Log service of the order cancel result screen: a VIEW event on create and a RESUME event on
 * resume, both for the order_cancel_complete page. The screen's view model binds itself through
 * [bindViewModel].
 */
class OrderCancelResultArgs(handle: LifecycleOwner) : BaseLogObserver(handle) {

    override fun onCreateWork() {
        logEvent(pageName = PageName.order_cancel_complete, eventName = EventName.VIEW)
    }

    override fun onResumeWork() {
        logEvent(pageName = PageName.order_cancel_complete, eventName = EventName.RESUME)
    }

    /** [observeLogs] under the name the result view model calls. */
    fun bindViewModel(viewModel: BaseEventViewModel) = observeLogs(viewModel)

    interface OrderCancelResultArgsFactory {
        fun create(handle: LifecycleOwner): OrderCancelResultArgs
    }
}
