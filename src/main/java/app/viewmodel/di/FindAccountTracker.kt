/*
 * Logs analytics events for one screen, all under the find_id_pw label and the reauth_check_user
 * page. Creation logs a VIEW, each resume logs a RESUME, and two deep-link UI events log CLICKs
 * with different object names.
 */
package app.viewmodel.di

import analytics.logEvent
import androidx.lifecycle.x_2
import deeplink.DeepLinkAction
import events.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import app.logging2.BaseLogObserver

class FindAccountTracker(handle: x_2) : BaseLogObserver(handle) {

    interface FindAccountTrackerFactory {
        fun create(handle: x_2): FindAccountTracker
    }

    override fun isViewTracked(): Boolean
        = true

    override fun isResumeTracked(): Boolean
        = true

    override fun onResumeWork() {
        logEvent(
            logLabel = LogLabel.find_id_pw,
            eventName = EventName.RESUME,
            pageName = PageName.reauth_check_user,
        )
    }

    override fun onCreateWork() {
        logEvent(
            logLabel = LogLabel.find_id_pw,
            eventName = EventName.VIEW,
            pageName = PageName.reauth_check_user,
        )
    }

    override fun onEvent(event: UiEvent) {
        // CloseAction is logged as the find_account click and OpenAction as the email click; every
        // other UiEvent logs nothing.
        if (event is DeepLinkAction.CloseAction) {
            logEvent(
                logLabel = LogLabel.find_id_pw,
                eventName = EventName.CLICK,
                pageName = PageName.reauth_check_user,
                objectName = "find_account"
            )
        } else if (event is DeepLinkAction.OpenAction) {
            logEvent(
                logLabel = LogLabel.find_id_pw,
                eventName = EventName.CLICK,
                pageName = PageName.reauth_check_user,
                objectName = "email"
            )
        }
    }
}
