package coupon.track

import analytics.logEvent
import androidx.lifecycle.LifecycleOwner
import app.logging2.BaseLogObserver
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName

/**
 * The sent-coupon list's log observer (SentCouponFragment builds it through its injected factory and its view model,
 * network.state.StatusViewModel, attaches to it): the coupon_sent page's view and resume, as the other pages' log observers
 * (e.g. app.elmetia.ElmeTiaViewModel) log theirs.
 */
class CouponSentTracker(owner: LifecycleOwner) : BaseLogObserver(owner) {

    interface Factory {
        fun create(owner: LifecycleOwner): CouponSentTracker
    }

    override fun onCreateWork() {
        logEvent(pageName = PageName.coupon_sent, eventName = EventName.VIEW)
    }

    override fun onResumeWork() {
        logEvent(pageName = PageName.coupon_sent, eventName = EventName.RESUME)
    }
}
