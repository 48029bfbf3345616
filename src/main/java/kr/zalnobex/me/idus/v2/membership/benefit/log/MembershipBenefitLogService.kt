/*
 * Turns the membership benefit screen's log events and lifecycle callbacks into Kinesis records
 * that all share one page name. logEvent maps each recognised event type to a CLICK record with an
 * object name. Popup events also get a popup section, and any other event writes nothing.
 * logOnCreate and logOnResume write VIEW and RESUME records, and the two enable flags turn both
 * hooks on in the lifecycle-aware base class. Click records carry the deeplink URI from the
 * constructor whenever it is not null, and the nested factory builds an instance from a lifecycle
 * owner and that URI.
 */
package kr.zalnobex.me.idus.v2.membership.benefit.log

import benefitevent.MembershipBenefitEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logevent.LogEvent
import popupevent.MembershipPopupEvent

class MembershipBenefitLogService(
    lifecycleOwner: LifecycleOwner,
    val deeplinkUri: String?
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Public so the view model's background load log is written under the same page as the clicks.
     */
    val pageName: PageName = PageName.vip_termination

    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Branches are tested in order by type and only the first match logs; an event whose type is
     * not listed here is ignored.
     */
    override fun logEvent(logEvent: LogEvent) {
        when {
            logEvent is MembershipBenefitEvent.KeepClick -> {
                KinesisLogger.log(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectName = Object.keep.name,
                    stringProps = buildProperties()
                )
            }
            logEvent is MembershipBenefitEvent.ChangeToAnnualClick -> {
                KinesisLogger.log(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectName = Object.change_to_annual.name,
                    stringProps = buildProperties()
                )
            }
            // Both terminate variants log the same object, so a click record alone does not tell
            // ending the membership apart from turning auto-renewal off.
            logEvent is MembershipBenefitEvent.TerminateClick.Terminate ||
            logEvent is MembershipBenefitEvent.TerminateClick.AutoRenewalOff -> {
                KinesisLogger.log(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectName = Object.terminate.name,
                    stringProps = buildProperties()
                )
            }
            // The popup confirms carry the termination popup section, while the button click above
            // has none, which is what separates the two in the logs.
            logEvent is MembershipPopupEvent.TerminationConfirm ||
            logEvent is MembershipPopupEvent.AutoRenewalOffConfirm -> {
                KinesisLogger.log(
                    pageName = pageName,
                    section = Section.termination_popup,
                    eventName = EventName.CLICK,
                    objectName = Object.terminate.name,
                    stringProps = buildProperties()
                )
            }
            logEvent is MembershipPopupEvent.TerminationKeep -> {
                KinesisLogger.log(
                    pageName = pageName,
                    section = Section.termination_popup,
                    eventName = EventName.CLICK,
                    objectName = Object.keep.name,
                    stringProps = buildProperties()
                )
            }
            // The annual change popup has its own section, so its keep is recorded apart from the
            // termination popup's keep.
            logEvent is MembershipPopupEvent.AnnualChangeKeep -> {
                KinesisLogger.log(
                    pageName = pageName,
                    section = Section.annual_change_popup,
                    eventName = EventName.CLICK,
                    objectName = Object.keep.name,
                    stringProps = buildProperties()
                )
            }
            logEvent is MembershipPopupEvent.AnnualChangeConfirm -> {
                KinesisLogger.log(
                    pageName = pageName,
                    section = Section.annual_change_popup,
                    eventName = EventName.CLICK,
                    objectName = Object.change_to_annual.name,
                    stringProps = buildProperties()
                )
            }
        }
    }

    /**
     * Returns null, not an empty map, when no deeplink was given; with one, the map holds a single
     * deeplink_uri entry.
     */
    private fun buildProperties(): Map<PropertyKey, String>? {
        return deeplinkUri?.let { mapOf(PropertyKey.deeplink_uri to it) }
    }

    /**
     * Lifecycle records pass no string properties, so the deeplink appears only on click records.
     */
    override fun logOnResume() {
        KinesisLogger.log(
            pageName = pageName,
            eventName = EventName.RESUME
        )
    }

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = pageName,
            eventName = EventName.VIEW
        )
    }

    interface LogServiceFactory {
        fun create(
            lifecycleOwner: LifecycleOwner,
            deeplinkUri: String?
        ): MembershipBenefitLogService
    }
}
