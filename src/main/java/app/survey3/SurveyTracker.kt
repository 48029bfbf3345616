/*
 * Logs survey screen events through the base log observer, which tracks views and resumes because
 * both flags return true. Of the events it receives, only ViewState.Loading is logged, as a click
 * on next_step in the survey page's step1 section. Every other event is ignored.
 */
package app.survey3

import androidx.lifecycle.x_2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.result5.UiEvent as ViewEvent
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import app.logging2.BaseLogObserver
import app.state.ViewState

class SurveyTracker @AssistedInject constructor(
    @Assisted sourceManager: x_2
) : BaseLogObserver(sourceManager) {

    override fun isViewTracked(): Boolean = true

    override fun isResumeTracked(): Boolean = true

    override fun onEvent(action: ViewEvent) {
        when (action) {
            is ViewState.Loading -> {
                EventLogger.logEvent(
                    eventName = EventName.CLICK,
                    pageName = PageName.survey,
                    section = Section.step1,
                    objectName = "next_step"
                )
            }
            else -> Unit
        }
    }

    /**
     * Dagger builds instances through this assisted factory, so the x_2 value is supplied when an
     * instance is created rather than taken from the graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(sourceManager: x_2): SurveyTracker
    }
}
