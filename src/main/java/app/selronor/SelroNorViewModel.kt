/*
 * Logs analytics events for the trial_apply page, tagging each click with the campaign id supplied
 * at creation. onEvent maps each of four ApplyAction events to a CLICK log with its own object
 * name and properties. Any other UiEvent falls through the when and logs nothing. onCreateWork
 * logs VIEW and onResumeWork logs RESUME; neither of these lifecycle logs includes the campaign
 * id.
 */
package app.selronor

import analytics.logEvent
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import app.lantevik.apply.ApplyAction
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import uievent.UiEvent

/**
 * Instances come from SelroNorViewModelFactory because campaignId is supplied at runtime, not
 * from the dependency graph.
 */
class SelroNorViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: x_2,
    @Assisted val campaignId: String
) : BaseLogObserver(savedStateHandle) {
    @AssistedFactory
    interface SelroNorViewModelFactory {
        fun create(
            savedStateHandle: x_2,
            campaignId: String
        ): SelroNorViewModel
    }

    override fun isViewTracked(): Boolean = true
    override fun isResumeTracked(): Boolean = true
    /**
     * Every log call in this class uses this value, so changing it moves all of them to another
     * page name.
     */
    val pageName: PageName = PageName.trial_apply

    override fun onEvent(event: UiEvent) {
        // This when is a statement, so it need not be exhaustive, and unmatched events are
        // silently ignored.
        when (event) {
            is ApplyAction.ViewArtist -> {
                // This is the only branch that sets objectType, and it puts the artist uuid in
                // objectName.
                logEvent(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectName = event.artistUuid,
                    objectType = ObjectType.artist_uuid,
                    stringProps = mapOf(PropertyKey.campaign_id to campaignId)
                )
            }

            is ApplyAction.ViewProduct -> {
                // The product uuid goes into the string properties alongside the campaign id,
                // while objectName stays fixed.
                logEvent(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectName = "see_product",
                    stringProps = mapOf(
                        PropertyKey.campaign_id to campaignId,
                        PropertyKey.product_uuid to event.productUuid
                    )
                )
            }

            is ApplyAction.Retry -> {
                // Logs a fixed object name with only the campaign id as a property.
                logEvent(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectName = "auth_click",
                    stringProps = mapOf(PropertyKey.campaign_id to campaignId)
                )
            }

            is ApplyAction.Close -> {
                // Logs a fixed object name with only the campaign id as a property.
                logEvent(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectName = "follow_artist",
                    stringProps = mapOf(PropertyKey.campaign_id to campaignId)
                )
            }
        }
    }

    override fun onResumeWork() {
        // Carries only the page and event name, with no object or campaign properties.
        logEvent(
            pageName = pageName,
            eventName = EventName.RESUME
        )
    }

    override fun onCreateWork() {
        // Logs the page view with no campaign id attached.
        logEvent(
            pageName = pageName,
            eventName = EventName.VIEW
        )
    }
}
