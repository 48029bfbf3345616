/*
 * Logs analytics for the trial-apply-complete page: a VIEW event on create, a RESUME event on
 * resume, and CLICK events for UI events. Active and idle states log fixed object names, while a
 * Text state logs its text as a campaign id. Any other event logs nothing. The class also reports
 * both the header and the floating view as visible.
 */
package ui.trial

import analytics.logEvent
import androidx.lifecycle.LifecycleOwner
import app.logging2.BaseLogObserver
import app.state3.UiState2
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import ui.event3.UiEventState
import uievent.UiEvent

class SelroNorCompleteViewModel(lifecycleOwner: LifecycleOwner) : BaseLogObserver(lifecycleOwner) {
    /**
     * Every log call in this class uses this page.
     */
    private val pageName = PageName.trial_apply_complete

    override fun onEvent(event: UiEvent) {
        when (event) {
            is UiEventState.ActiveState -> {
                logEvent(pageName = pageName, eventName = EventName.CLICK, objectName = "trial_my_activity")
            }

            is UiEventState.IdleState -> {
                logEvent(pageName = pageName, eventName = EventName.CLICK, objectName = "trial_campaign_list")
            }

            is UiState2.Text -> logEvent(pageName = pageName, eventName = EventName.CLICK, objectName = event.text, objectType = ObjectType.campaign_id)
        }
    }

    override val isHeaderVisible = true

    override val isFloatingVisible = true

    override fun onResumeWork() {
        logEvent(pageName = pageName, eventName = EventName.RESUME)
    }

    override fun onCreateWork() {
        logEvent(pageName = pageName, eventName = EventName.VIEW)
    }

    interface Factory {
        fun create(lifecycleOwner: LifecycleOwner): SelroNorCompleteViewModel
    }
}
