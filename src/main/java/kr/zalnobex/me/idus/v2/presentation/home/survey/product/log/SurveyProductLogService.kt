/*
 * Turns product-step events into click logs for survey section step3. The create and resume logs
 * of the lifecycle-aware base class are switched on.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.product.log

import androidx.lifecycle.LifecycleOwner
import event.LogEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import surveyproductlog.SurveyProductEvent

class SurveyProductLogService(
    lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Only PreviousStep and NextStep are logged. Any other event returns early without calling
     * logClick.
     */
    override fun logEvent(event: LogEvent) {
        val `object` = when (event) {
            is SurveyProductEvent.PreviousStep -> Object.previous_step
            is SurveyProductEvent.NextStep -> Object.next_step
            else -> {
                return
            }
        }

        // Sends the enum constant's name, for example "next_step", as the object name.
        logClick(`object`.name)
    }

    private fun logClick(
        `object`: String
    ) {
        KinesisLogger.log(
            pageName = PageName.survey,
            section = Section.step3,
            eventName = EventName.CLICK,
            objectName = `object`
        )
    }

    /**
     * Has no members; an instance of it is injected into SurveyProductFragment.
     */
    interface Factory
}
