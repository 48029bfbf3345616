/*
 * Lifecycle-aware log service for the survey's category step, created through an assisted-inject
 * factory with a lifecycle owner supplied at runtime. logEvent turns SurveyStepEvent Next and
 * Previous into click logs for next_step and previous_step and ignores every other event. Each
 * click goes to KinesisLogger with page survey, section step2 and event CLICK.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.category.log

import androidx.lifecycle.LifecycleOwner
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import event.LogEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import surveystep.SurveyStepEvent

class SurveyCategoryLogService @AssistedInject constructor(
    @Assisted lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Both overrides return true, turning on the base class's create and resume logging.
     */
    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    override fun logEvent(event: LogEvent) {
        when (event) {
            is SurveyStepEvent.Next -> {
                logClick(Object.next_step.name)
            }

            is SurveyStepEvent.Previous -> {
                logClick(Object.previous_step.name)
            }
            else -> return
        }
    }

    /**
     * Also callable directly for clicks that do not arrive as a LogEvent.
     */
    fun logClick(objectName: String) {
        KinesisLogger.log(
            pageName = PageName.survey,
            section = Section.step2,
            eventName = EventName.CLICK,
            objectName = objectName
        )
    }

    /**
     * Injected into the fragment; create supplies the assisted lifecycleOwner.
     */
    @AssistedInject.Factory
    interface LogServiceFactory {
        fun create(lifecycleOwner: LifecycleOwner): SurveyCategoryLogService
    }
}
