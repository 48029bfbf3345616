/*
 * Logs events of a team VIP club page through KinesisLogger, under the page name team_vip_club.
 * logOnCreate sends VIEW and logOnResume sends RESUME, and both enable flags return true. logEvent
 * maps three TeamVipEvent click types to CLICK logs, each with its own object name and each
 * carrying teamVipStatus. That map must therefore be assigned before any click event arrives.
 */
package kr.zalnobex.me.idus.v2.membership.team.vip.log

import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logging.LogEvent
import teamvip.TeamVipEvent

class TeamMembershipLogService(lifecycleOwner: LifecycleOwner) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    val pageName = PageName.team_vip_club

    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Because it is lateinit, reading it in logEvent before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var teamVipStatus: Map<PropertyKey, String>

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = pageName,
            eventName = EventName.VIEW,
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = pageName,
            eventName = EventName.RESUME,
        )
    }

    /**
     * Any LogEvent other than these three types falls through the when without being logged.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is TeamVipEvent.InviteSlotClicked -> {
                KinesisLogger.log(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectName = Object.invite_member_slot.name,
                    stringProps = teamVipStatus,
                )
            }
            is TeamVipEvent.InviteButtonClicked -> {
                KinesisLogger.log(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectName = Object.invite_member_button.name,
                    stringProps = teamVipStatus,
                )
            }
            is TeamVipEvent.BannerClicked -> {
                KinesisLogger.log(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectName = Object.banner.name,
                    stringProps = teamVipStatus,
                )
            }
        }
    }

    interface LogMarker

    /** Builds the log service of the team VIP screen [lifecycleOwner]. */
    interface Factory {
        /**
         * Has a default body, so an implementer of Factory gets construction without overriding
         * it.
         */
        fun create(lifecycleOwner: LifecycleOwner): TeamMembershipLogService = TeamMembershipLogService(lifecycleOwner)
    }
}
