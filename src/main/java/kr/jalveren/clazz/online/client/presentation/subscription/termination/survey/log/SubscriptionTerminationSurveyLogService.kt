/*
 * Lifecycle-aware log service for the termination survey page. logOnCreate sends a VIEW event and
 * logOnResume a RESUME event. logEvent turns three click events into tracker calls and drops all
 * other events.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.termination.survey.log

import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import logevent.LogEvent
import survey.SurveyEvent
import termination.RefundEvent

class SubscriptionTerminationSurveyLogService(

    lifecycleOwner: LifecycleOwner

) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Empty marker type; the fragment injects it but builds the service directly.
     */
    interface LogServiceFactory

    /**
     * Both enable flags return true unconditionally.
     */
    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    override fun logEvent(logEvent: LogEvent) {

        // Submit and RefundEvent.Terminate share the object name terminate; only the refund_popup
        // section on the latter tells them apart.
        when (logEvent) {

            is SurveyEvent.Submit -> EventTracker.log(pageName = PageName.termination_survey, eventName = EventName.CLICK, objectName = Object.terminate.name)

            is RefundEvent.Keep -> EventTracker.log(pageName = PageName.termination_survey, section = Section.refund_popup, eventName = EventName.CLICK, objectName = Object.keep.name)

            is RefundEvent.Terminate -> EventTracker.log(pageName = PageName.termination_survey, section = Section.refund_popup, eventName = EventName.CLICK, objectName = Object.terminate.name)

            else -> Unit

        }

    }

    override fun logOnResume() = EventTracker.log(pageName = PageName.termination_survey, eventName = EventName.RESUME)

    override fun logOnCreate() = EventTracker.log(pageName = PageName.termination_survey, eventName = EventName.VIEW)

}
