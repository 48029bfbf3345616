/*
 * Turns keyword-step log events into click logs in section step4 of the survey page, with create
 * and resume logging switched on for the lifecycle owner it is built with.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.keyword.log

import androidx.lifecycle.LifecycleOwner
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import mb0.SurveyKeywordLogEvent
import ok.LogEvent

class SurveyKeywordLogService(lifeCycleOwner: LifecycleOwner) : AbsLifeCycleAwareLogService(lifeCycleOwner) {
    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    override fun logEvent(entity: LogEvent) {
        // Only EndSurvey and PreviousStep map to an object, and any other event returns without
        // logging.
        val eventObject = when (entity) {
            is SurveyKeywordLogEvent.EndSurvey -> Object.end_survey
            is SurveyKeywordLogEvent.PreviousStep -> Object.previous_step
            else -> return
        }

        logStepClick(eventObject.name)
    }

    private fun logStepClick(eventObject: String) {
        KinesisLogger.log(
            pageName = PageName.survey,
            section = Section.step4,
            eventName = EventName.CLICK,
            objectName = eventObject
        )
    }

    /**
     * Builds the service for a given lifecycle owner, and the keyword fragment passes its view
     * lifecycle owner.
     */
    interface Factory {
        fun create(lifecycleOwner: LifecycleOwner): SurveyKeywordLogService
    }
}
