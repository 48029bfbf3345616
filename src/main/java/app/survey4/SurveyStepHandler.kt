/*
 * Logs survey step-two click events from UI events, as a BaseLogObserver bound to the given owner.
 * Instances come from the assisted Factory, which takes the owner at creation time. A Failed state
 * is logged as a previous_step click and a Loading state as a next_step click. Every other event
 * is ignored, and both tracking hooks return true.
 */
package app.survey4

import analytics.logEvent
import androidx.lifecycle.x_2
import app.result5.UiEvent as UiAction
import app.logging2.BaseLogObserver
import app.state.ViewState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

class SurveyStepHandler @AssistedInject constructor(
    @Assisted owner: x_2,
) : BaseLogObserver(owner) {

    override fun isViewTracked() = true
    override fun isResumeTracked() = true

    @AssistedFactory
    interface Factory {
        fun create(owner: x_2): SurveyStepHandler
    }

    override fun onEvent(event: UiAction) {
        when (event) {
            is ViewState.Failed -> {
                logEvent(
                    pageName = PageName.survey,
                    eventName = EventName.CLICK,
                    section = Section.step2,
                    objectName = "previous_step",
                )
            }
            is ViewState.Loading -> {
                logEvent(
                    pageName = PageName.survey,
                    eventName = EventName.CLICK,
                    section = Section.step2,
                    objectName = "next_step",
                )
            }
        }
    }
}
