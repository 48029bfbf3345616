/*
 * Tracks analytics for the intro page. It logs a VIEW event on creation and a RESUME event on each
 * resume, and both tracking flags return true. A companion function logs the user's choice in the
 * app-update prompt, so callers need no view model instance.
 */
package app.intro2

import androidx.lifecycle.x_2
import analytics.logEvent
import app.logging2.BaseLogObserver
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import ui.UiEvent

class IntroViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: x_2
) : BaseLogObserver(savedStateHandle) {

    /**
     * Assisted injection supplies the saved-state handle at creation time. That handle is passed
     * straight to the base log observer.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: x_2): IntroViewModel
    }


    override fun isViewTracked(): Boolean
        = true
    override fun isResumeTracked(): Boolean
        = true

    override fun onResumeWork() {
        logEvent(pageName = PageName.intro, eventName = EventName.RESUME)
    }

    override fun onCreateWork() {
        logEvent(pageName = PageName.intro, eventName = EventName.VIEW)
    }

    override fun onEvent(entity: UiEvent) {
        TODO("Not yet implemented")
    }

    companion object {
        /**
         * The label records whether the update was forced, and the value records the choice. For
         * example, updated=false with isForce=true logs label force and value "not_now".
         */
        fun logUpdateClick(updated: Boolean, isForce: Boolean) {
            logEvent(
                logLabel = if (isForce) {
                    LogLabel.force
                } else {
                    LogLabel.recommend
                },
                pageName = PageName.app_update,
                eventName = EventName.CLICK,
                eventValue = if (updated) {
                    "update"
                } else {
                    "not_now"
                }
            )
        }
    }
}
