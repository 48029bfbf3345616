/*
 * Sends click logs for the survey's step screen as survey step events arrive. Both the
 * previous-step event and the end-survey event are logged as a CLICK on page survey, section
 * step4, and they differ only in their event value. Any other UiEvent passes through the when and
 * is not logged.
 */
package lifecycle.viewmodel

import analytics.logEvent
import androidx.lifecycle.LifecycleOwner
import app.event.UiEvent
import app.logging2.BaseLogObserver
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import survey.event.SurveyStepEvent

class SurveyStepTracker(lifecycleOwner: LifecycleOwner) : BaseLogObserver(lifecycleOwner) {

    /**
     * Both flags are fixed to true for every instance, so view and resume tracking stay on
     * regardless of the owner.
     */
    override fun isViewTracked(): Boolean = true
    override fun isResumeTracked(): Boolean = true

    /**
     * The event value string is what tells the two clicks apart in the log.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is SurveyStepEvent.PreviousStep -> {
                logEvent(
                    pageName = PageName.survey,
                    section = Section.step4,
                    eventName = EventName.CLICK,
                    eventValue = VALUE_PREVIOUS_STEP
                )
            }
            is SurveyStepEvent.EndSurvey -> {
                logEvent(
                    pageName = PageName.survey,
                    section = Section.step4,
                    eventName = EventName.CLICK,
                    eventValue = VALUE_END_SURVEY
                )
            }
        }
    }

    /**
     * Instances are created from a lifecycle owner alone, which is passed to BaseLogObserver.
     */
    interface Factory {

        fun create(lifecycleOwner: LifecycleOwner): SurveyStepTracker
    }

    companion object {

        /**
         * These values are sent unchanged as eventValue.
         */
        private const val VALUE_PREVIOUS_STEP = "previous_step"

        private const val VALUE_END_SURVEY = "end_survey"
    }
}
