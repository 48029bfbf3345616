/*
 * Logs analytics events for the trial_apply_win page of one campaign, tied to the given lifecycle
 * owner. Both tracking flags return true. onCreateWork logs VIEW and onResumeWork logs RESUME.
 * onEvent turns three kinds of UI event into CLICK logs, each tagged with the campaign id passed
 * through the assisted factory.
 */
package trial.apply

import analytics.logEvent
import androidx.lifecycle.x_2
import androidx.lifecycle.LifecycleOwner
import app.logging2.BaseLogObserver
import app.state3.UiState2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import app.result5.UiEvent
import lantevik.DetailDestination

class SelroNorTracker @AssistedInject constructor(
    @Assisted lifecycle: LifecycleOwner,
    @Assisted private val campaignId: String,
) : BaseLogObserver(lifecycle) {

    override fun isViewTracked() = true

    override fun isResumeTracked() = true

    /**
     * A text event logs its own text as the object name, with the campaign_id object type. The two
     * destination events log the fixed names use_coupon and trial_campaign_list, with no object
     * type. Any other event logs nothing, since the when has no else branch.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is UiState2.Text -> {
                logEvent(
                    pageName = PageName.trial_apply_win,
                    eventName = EventName.CLICK,
                    objectName = event.text,
                    objectType = ObjectType.campaign_id,
                    stringProps = mapOf(PropertyKey.campaign_id to campaignId),
                )
            }

            is DetailDestination.EmptyDestination -> logEvent(
                pageName = PageName.trial_apply_win,
                eventName = EventName.CLICK,
                objectName = "use_coupon",
                stringProps = mapOf(PropertyKey.campaign_id to campaignId),
            )

            is DetailDestination.ErrorDestination -> logEvent(
                pageName = PageName.trial_apply_win,
                eventName = EventName.CLICK,
                objectName = "trial_campaign_list",
                stringProps = mapOf(PropertyKey.campaign_id to campaignId),
            )
        }
    }

    /**
     * Unlike the click logs, the lifecycle logs carry no campaign id.
     */
    override fun onResumeWork() = logEvent(
        pageName = PageName.trial_apply_win,
        eventName = EventName.RESUME,
    )

    override fun onCreateWork() = logEvent(
        pageName = PageName.trial_apply_win,
        eventName = EventName.VIEW,
    )

    @AssistedFactory
    interface Factory {
        // The caller supplies both values at creation: the lifecycle owner to observe, and the
        // campaign id added to each click log.
        fun create(
            lifecycle: LifecycleOwner,
            campaignId: String,
        ): SelroNorTracker
    }
}
