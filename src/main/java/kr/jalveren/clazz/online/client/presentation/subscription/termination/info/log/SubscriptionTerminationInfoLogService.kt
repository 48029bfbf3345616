/*
 * Sends analytics events for the termination info page through EventTracker, each tagged with
 * PageName.freepass_termination. logOnCreate sends a VIEW event and logOnResume sends a RESUME
 * event, and both enable flags return true. logEvent turns the terminate and keep button clicks
 * into CLICK events, naming the button.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.termination.info.log

import logevent.LogEvent
import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import terminationinfoevent.TerminationInfoEvent

class SubscriptionTerminationInfoLogService constructor(lifecycleOwner: LifecycleOwner) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    /**
     * SubscriptionTerminationInfoFragment calls create with itself as the lifecycle owner to build
     * its log service.
     */
    interface LogServiceFactory {
        fun create(lifecycleOwner: LifecycleOwner): SubscriptionTerminationInfoLogService
    }

    override fun logOnResume() {
        EventTracker.log(
            pageName = PageName.freepass_termination,
            eventName = EventName.RESUME,
        )
    }

    override fun logOnCreate() {
        EventTracker.log(
            pageName = PageName.freepass_termination,
            eventName = EventName.VIEW,
        )
    }

    override fun logEvent(event: LogEvent) {
        // Only TerminateClick and KeepClick are logged. Any other LogEvent passes through without
        // a log entry.
        when (event) {
            is TerminationInfoEvent.TerminateClick -> {
                EventTracker.log(
                    pageName = PageName.freepass_termination,
                    eventName = EventName.CLICK,
                    objectName = Object.terminate.name,
                )
            }
            is TerminationInfoEvent.KeepClick -> {
                EventTracker.log(
                    pageName = PageName.freepass_termination,
                    eventName = EventName.CLICK,
                    objectName = Object.keep.name,
                )
            }
        }
    }

    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true
}
