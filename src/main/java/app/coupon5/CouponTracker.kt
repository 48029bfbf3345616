/*
 * Logs a coupon-page click analytics event when a coupon base item UI event arrives. The lifecycle
 * comes in at creation through an assisted-injection factory. Other events are ignored, and both
 * tracking switches of the base observer return false.
 */
package app.coupon5

import analytics.logEvent
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import app.coupon.state2.CouponBaseState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import uievent.UiEvent

class CouponTracker @AssistedInject constructor(
    @Assisted lifecycle: x_2
) : BaseLogObserver(lifecycle) {

    override fun onEvent(event: UiEvent) {
        // Only CouponBaseItem is matched; every other event falls through without logging.
        when (event) {
            is CouponBaseState.CouponBaseItem -> {
                logEvent(
                    pageName = PageName.coupon,
                    section = Section.gnb,
                    eventName = EventName.CLICK,
                    objectName = "coupon_register"
                )
            }
        }
    }

    override fun isResumeTracked() = false
    override fun isViewTracked() = false

    /**
     * Dagger generates this factory, and callers supply the lifecycle at runtime.
     */
    @AssistedFactory
    interface Factory {
        fun create(lifecycle: x_2): CouponTracker
    }
}
