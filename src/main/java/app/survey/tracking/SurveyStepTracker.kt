/*
 * Logs click events for the survey page's step3 section from view state changes. Loading is logged
 * as next_step and Failed as previous_step; other events log nothing. The lifecycle owner comes in
 * through assisted injection and is handed to BaseLogObserver.
 */
package app.survey.tracking

import analytics.logEvent
import androidx.lifecycle.x_2
import app.event.UiEvent
import app.logging2.BaseLogObserver
import app.state.ViewState
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

class SurveyStepTracker @AssistedInject constructor(
    @Assisted owner: x_2
) : BaseLogObserver(owner) {

    override fun onEvent(event: UiEvent) {
        // The mapping goes by state type alone, so every Loading or Failed state that reaches this
        // observer produces one click event.
        when (event) {
            is ViewState.Loading -> logEvent(pageName = PageName.survey, section = Section.step3, eventName = EventName.CLICK, eventValue = "next_step")
            is ViewState.Failed -> logEvent(pageName = PageName.survey, section = Section.step3, eventName = EventName.CLICK, eventValue = "previous_step")
        }
    }

    @AssistedInject.Factory
    interface Factory {
        fun create(owner: x_2): SurveyStepTracker
    }

    /**
     * Both the view and resume tracking flags report true for this page.
     */
    override fun isViewTracked(): Boolean
        = true

    override fun isResumeTracked(): Boolean
        = true
}
