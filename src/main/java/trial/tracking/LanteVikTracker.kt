/*
 * Logs analytics for the trial_my_activity page on a BaseLogObserver bound to a lifecycle owner.
 * Creation logs a VIEW event and each resume logs a RESUME event. Of the UI events, only
 * FilterState.Loading is logged, as a CLICK with the value trial_campaign_list. Base events
 * produce no log.
 */
package trial.tracking

import analytics.logEvent
import androidx.lifecycle.LifecycleOwner
import app.debug.filter.FilterState
import app.logging2.BaseLogObserver
import base.BaseEvent
import base.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

class LanteVikTracker constructor(
    lifecycleOwner: LifecycleOwner,
) : BaseLogObserver(lifecycleOwner) {

    /**
     * Every event this tracker sends uses this page name.
     */
    private val pageName: PageName = PageName.trial_my_activity
    override val isClickEnabled: Boolean = true
    override val isExposureEnabled: Boolean = true

    /**
     * Any UI event other than FilterState.Loading falls through to the else branch and logs
     * nothing.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is FilterState.Loading -> logEvent(
                pageName = pageName,
                eventName = EventName.CLICK,
                eventValue = "trial_campaign_list",
            )
            // No campaign-card click is logged: FilterState.Filtered carries (value, text, label), no campaign
            // id or apply status, and nothing posts it.
            else -> Unit
        }

    }

    override fun onBaseEvent(state: BaseEvent) {}

    override fun onCreateWork() {
        logEvent(
            pageName = pageName,
            eventName = EventName.VIEW,
        )
    }

    override fun onResumeWork() {
        logEvent(
            pageName = pageName,
            eventName = EventName.RESUME,
        )
    }

    /**
     * Builds a tracker for the given lifecycle owner, so callers do not call the constructor
     * directly.
     */
    interface Factory {
        fun create(lifecycleOwner: LifecycleOwner): LanteVikTracker
    }
}
