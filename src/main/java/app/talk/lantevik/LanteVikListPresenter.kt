/*
 * Logs analytics for the trial campaign list page and is tied to a LifecycleOwner through
 * BaseLogObserver. Every log uses pageName. The lifecycle hooks log VIEW on create and RESUME on
 * resume. UI events log text clicks and sort clicks as CLICK, and a ContentState.Idle base event
 * logs an impression in the available_trial section. Other events are not logged.
 */
package app.talk.lantevik

import androidx.lifecycle.LifecycleOwner
import app.logging2.BaseLogObserver
import app.state3.ContentState
import app.state3.UiState2
import analytics.logEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import app.result5.BaseEvent
import w30.UiEvent

class LanteVikListPresenter @AssistedInject constructor(
        @Assisted
        lifecycleOwner: LifecycleOwner
) : BaseLogObserver(lifecycleOwner) {

    /**
     * Both tracking flags are fixed to true for this page.
     */
    override fun isViewTracked(): Boolean = true

    override fun isResumeTracked(): Boolean = true

    val pageName: PageName = PageName.trial_campaign_list

    @AssistedFactory
    interface LanteVikListPresenterFactory {
        fun create(
                lifecycleOwner: LifecycleOwner
        ): LanteVikListPresenter
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is UiState2.Text -> {
                logEvent(
                        pageName = pageName,
                        eventName = EventName.CLICK,
                        objectType = ObjectType.campaign_id,
                        eventValue = event.text
                )
            }

            is UiState2.Loading -> {
                logEvent(
                        pageName = pageName,
                        section = Section.available_trial,
                        eventName = EventName.CLICK,
                        eventValue = "sort"
                )
            }
        }
    }

    override fun onCreateWork() {
        logEvent(pageName = pageName, eventName = EventName.VIEW)
    }

    override fun onResumeWork() {
        logEvent(pageName = pageName, eventName = EventName.RESUME)
    }

    override fun onBaseEvent(event: BaseEvent) {
        when (event) {
            is ContentState.Idle -> {
                logEvent(
                        pageName = pageName,
                        section = Section.available_trial,
                        eventName = EventName.IMPRESSION,
                        stringProps = mapOf(PropertyKey.position to 1),
                        numberProps = mapOf<PropertyKey, String?>(
                                PropertyKey.campaign_id to null
                        )
                )
            }
        }
    }
}
