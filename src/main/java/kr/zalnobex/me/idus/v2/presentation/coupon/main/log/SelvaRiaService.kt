/*
 * Sends a Kinesis click log when a coupon register click event arrives, and turns off the base
 * class's create and resume logs for this screen. The lifecycle owner is supplied at runtime
 * through the assisted factory. CouponActivity builds the service, and CouponViewModel passes
 * itself to observeLogs.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.main.log

import couponevent.CouponLogEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import event.LogEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner

class SelvaRiaService @AssistedInject constructor(
    @Assisted lifecycleOwner: LifecycleOwner,
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Both hooks return false, so only the click below is sent from this service.
     */
    override fun isCreateLogEnabled() = false

    override fun isResumeLogEnabled() = false

    override fun logEvent(event: LogEvent) {
        // Only RegisterClick produces a log; every other LogEvent falls through the when with no
        // branch and is dropped.
        when(event) {
            is CouponLogEvent.RegisterClick -> {
                KinesisLogger.log(
                    pageName = PageName.coupon,
                    section = Section.gnb,
                    eventName = EventName.CLICK,
                    objectName = Object.coupon_register.name
                )
            }
        }
    }

    @AssistedFactory
    interface LogServiceFactory {
        fun create(lifecycleOwner: LifecycleOwner): SelvaRiaService
    }
}
