/*
 * Sends Kinesis logs for the order cancel complete page: logOnCreate sends a VIEW event and
 * logOnResume sends a RESUME event. Both enable overrides return true. An assisted factory lets
 * the caller supply the lifecycle owner passed to the base class.
 */
package kr.zalnobex.me.idus.v2.presentation.order.cancel.result.log

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logging.LogEvent

class OrderCancelResultLogService @AssistedInject constructor(
    @Assisted lifecycleOwner: LifecycleOwner,
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Gated by logOnResume, while isResumeLogEnabled is gated by logOnPause; both are always true.
     */
    override fun isCreateLogEnabled(): Boolean {
        return logOnResume
    }

    override fun isResumeLogEnabled(): Boolean {
        return logOnPause
    }

    private val logOnResume = true

    private val logOnPause = true

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.order_cancel_complete,
            eventName = EventName.VIEW,
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.order_cancel_complete,
            eventName = EventName.RESUME,
        )
    }

    /**
     * Every LogEvent is ignored, so this class sends only the two lifecycle logs.
     */
    override fun logEvent(event: LogEvent) {
    }

    @AssistedFactory
    interface Factory {
        fun create(lifecycleOwner: LifecycleOwner): OrderCancelResultLogService
    }
}
