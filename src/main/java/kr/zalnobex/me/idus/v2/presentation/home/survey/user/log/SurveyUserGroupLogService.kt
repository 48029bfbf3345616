/*
 * Turns survey log events into Kinesis records. logEvent reacts only to SurveyStepEvent.Next,
 * which it sends as a CLICK on next_step in the step1 section of the survey page. Instances come
 * from LogServiceFactory, which passes in the LifecycleOwner that the base service is built with.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.user.log

import androidx.lifecycle.LifecycleOwner

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object as EventObject
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService

import surveystep.SurveyStepEvent

import event.LogEvent

class SurveyUserGroupLogService(
    lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {


    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true


    override fun logEvent(logEvent: LogEvent) {
        // The when has no else branch, so any event other than Next produces no log call.
        when (logEvent) {
            is SurveyStepEvent.Next -> {
                KinesisLogger.log(
                    objectName = EventObject.next_step.name,
                    pageName = PageName.survey,
                    section = Section.step1,
                    eventName = EventName.CLICK
                )
            }
        }
    }

    interface LogServiceFactory {

        fun create(lifecycleOwner: LifecycleOwner): SurveyUserGroupLogService
    }
}
