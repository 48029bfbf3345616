/*
 * Logs the team VIP intro page to Kinesis: a VIEW on create, a RESUME on resume and a CLICK on the
 * cta object when the CTA click event arrives. All three use one page name. The isVip flag is
 * mutable state that the owner must set before the click, because it is read only when the click
 * is logged.
 */
package kr.zalnobex.me.idus.v2.membership.team.landing.log

import app.util3.toYesNo
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logging.LogEvent
import teammembershipevents.TeamMembershipCtaClickEvent

class TeamMembershipLandingLogService constructor(
    lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    val pageName = PageName.team_vip_intro
    /**
     * Starts false and is sent as a yes/no string through toYesNo, so a click logged before any
     * caller assigns it reports not VIP.
     */
    var isVip: Boolean = false

    override fun logOnCreate() {
        KinesisLogger.log(pageName = pageName, eventName = EventName.VIEW)
    }

    override fun logOnResume() {
        KinesisLogger.log(pageName = pageName, eventName = EventName.RESUME)
    }

    override fun isCreateLogEnabled() = true
    override fun isResumeLogEnabled() = true

    override fun logEvent(logEvent: LogEvent) {
        when (logEvent) {
            // Matched by equality against this single value rather than by type, and every other
            // event is ignored.
            TeamMembershipCtaClickEvent -> {
                KinesisLogger.log(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectName = Object.cta.name,
                    stringProps = mapOf(PropertyKey.is_vip to isVip.toYesNo())
                )
            }
            else -> Unit
        }
    }

    interface LogServiceFactory {
    }
}
