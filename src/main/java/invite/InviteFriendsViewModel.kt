/*
 * Records invite-friends analytics under one page name. It logs VIEW from the create hook and
 * RESUME from the resume hook. It also logs a CLICK for four screen actions, each under its own
 * object name.
 */
package invite

import analytics.logEvent
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import base.UiEvent
import screen.ScreenAction
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName

class InviteFriendsViewModel(handle: x_2) : BaseLogObserver(handle) {
    /**
     * Builds the view model from a handle.
     */
    interface Factory {
        fun create(handle: x_2): InviteFriendsViewModel
    }

    /**
     * Both flags return true, opting this screen into view and resume tracking.
     */
    override fun isViewTracked(): Boolean = true

    override fun isResumeTracked(): Boolean = true

    override fun onCreateWork() {
        logEvent(pageName = PageName.invite_friends, eventName = EventName.VIEW)
    }

    override fun onResumeWork() {
        logEvent(pageName = PageName.invite_friends, eventName = EventName.RESUME)
    }

    /**
     * ShowMessage logs copy_code, Dismiss logs kakao_share, Navigate logs share and Refresh logs
     * invite_rank. Any other event falls to the empty branch and logs nothing.
     */
    override fun onEvent(event: UiEvent) = when (event) {
        is ScreenAction.ShowMessage -> logEvent(
                pageName = PageName.invite_friends,
                eventName = EventName.CLICK,
                objectName = "copy_code"
        )
        is ScreenAction.Dismiss -> logEvent(
                pageName = PageName.invite_friends,
                eventName = EventName.CLICK,
                objectName = "kakao_share"
        )
        is ScreenAction.Navigate -> logEvent(
                pageName = PageName.invite_friends,
                eventName = EventName.CLICK,
                objectName = "share"
        )
        is ScreenAction.Refresh -> logEvent(
                pageName = PageName.invite_friends,
                eventName = EventName.CLICK,
                objectName = "invite_rank"
        )
        else -> {

        }
    }
}
