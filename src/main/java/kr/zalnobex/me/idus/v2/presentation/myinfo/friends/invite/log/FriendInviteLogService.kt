/*
 * Sends Kinesis log records for the invite-friends page. The base class receives a lifecycle
 * owner, and the two overridden flags turn on the create and resume hooks. Those hooks record a
 * VIEW and a RESUME entry for the page. Click events are handled separately: each of four
 * FriendInviteEvent click types becomes one CLICK record, with its own object name, under the same
 * page name. Any other LogEvent is ignored. Instances are obtained through the nested factory, one
 * per lifecycle owner.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.friends.invite.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import ok.LogEvent
import pd0.FriendInviteEvent

/**
 * 친구초대 화면에 들어온 유저 로그 수집
 */
class FriendInviteLogService(
    lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Records a VIEW entry for the page when the owner is created.
     */
    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.invite_friends,
            eventName = EventName.VIEW
        )
    }

    /**
     * Records a RESUME entry each time the owner resumes, which can happen several times per
     * screen.
     */
    override fun logOnResume() {
        KinesisLogger.log(pageName = PageName.invite_friends, eventName = EventName.RESUME)
    }

    /**
     * The when has no else branch, so a LogEvent that matches none of the four click types
     * produces no record at all.
     */
    override fun logEvent(entity: LogEvent) {
        when (entity) {
            is FriendInviteEvent.RankClicked -> {
                KinesisLogger.log(
                    pageName = PageName.invite_friends,
                    eventName = EventName.CLICK,
                    objectName = Object.invite_rank.name
                )
            }
            is FriendInviteEvent.ShareClicked -> {
                KinesisLogger.log(
                    pageName = PageName.invite_friends,
                    eventName = EventName.CLICK,
                    objectName = Object.share.name
                )
            }
            is FriendInviteEvent.KakaoShareClicked -> {
                KinesisLogger.log(
                    pageName = PageName.invite_friends,
                    eventName = EventName.CLICK,
                    objectName = Object.kakao_share.name
                )
            }
            is FriendInviteEvent.CopyCodeClicked -> {
                KinesisLogger.log(
                    pageName = PageName.invite_friends,
                    eventName = EventName.CLICK,
                    objectName = Object.copy_code.name
                )
            }
        }
    }

    /**
     * Takes the lifecycle owner as an argument, so each screen builds a service tied to its own
     * lifecycle.
     */
    interface LogServiceFactory {
        fun get(lifecycleOwner: LifecycleOwner): FriendInviteLogService
    }
}
