/*
 * Sends analytics events for the subscription management page through EventTracker, tagging each
 * one with PageName.my_freepass_manage. logOnCreate sends a VIEW event and logOnResume sends a
 * RESUME event. Both enable flags return true. logEvent turns three click events into CLICK
 * entries, each with its own object name. Only the auto-renewal click adds a property, which
 * records whether renewal was switched on or off.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.log

import logevent.LogEvent
import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.jalveren.iduscommon.v2.ui.enums.ActiveType
import managementevent.SubscriptionManagementEvent

class SubscriptionManagementLogService constructor(lifecycleOwner: LifecycleOwner) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    /**
     * Declares no members.
     */
    interface ManagementLogServiceFactory

    override fun logOnResume() {
        EventTracker.log(
            pageName = PageName.my_freepass_manage,
            eventName = EventName.RESUME,
        )
    }

    override fun logOnCreate() {
        EventTracker.log(
            pageName = PageName.my_freepass_manage,
            eventName = EventName.VIEW,
        )
    }

    override fun logEvent(event: LogEvent) {
        // The when is a statement, so any LogEvent other than the three matched types is dropped
        // without logging.
        when (event) {
            is SubscriptionManagementEvent.ChangePlanClick -> {
                EventTracker.log(
                    pageName = PageName.my_freepass_manage,
                    eventName = EventName.CLICK,
                    objectName = Object.change_plan.name,
                )
            }
            is SubscriptionManagementEvent.AutoRenewalClick -> {
                // The action value is the enum name: "on" when event.isActive is true and "off"
                // when it is false. For example, isActive = false logs action = "off".
                EventTracker.log(
                    pageName = PageName.my_freepass_manage,
                    eventName = EventName.CLICK,
                    objectName = Object.auto_renewal.name,
                    stringProps = mapOf(PropertyKey.action to (if (event.isActive) ActiveType.on else ActiveType.off).name),
                )
            }
            is SubscriptionManagementEvent.TerminateClick -> {
                EventTracker.log(
                    pageName = PageName.my_freepass_manage,
                    eventName = EventName.CLICK,
                    objectName = Object.terminate.name,
                )
            }
        }
    }

    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true
}
