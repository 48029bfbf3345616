/*
 * Sends analytics for the find-account-by-email screen. Every event uses the find_id_pw label and
 * the find_account_by_email page name; only the event name and object name change. The assisted
 * factory supplies the lifecycle owner when the observer is created, so the owner is not injected.
 * onCreateWork sends VIEW, onResumeWork sends RESUME, and onEvent turns two result clicks into
 * CLICK events.
 */
package account.find

import account.find.model.ResultBase
import analytics.logEvent
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import base.UiEvent

class FindAccountEventLogger @AssistedInject constructor(
    @Assisted lifecycleOwner: x_2
): BaseLogObserver(lifecycleOwner) {
    override fun isViewTracked(): Boolean {
        return true
    }

    override fun isResumeTracked(): Boolean {
        return true
    }

    override fun onCreateWork() {
        logEvent(
            logLabel = LogLabel.find_id_pw,
            pageName = PageName.find_account_by_email,
            eventName = EventName.VIEW
        )
    }

    override fun onResumeWork() {
        logEvent(
            logLabel = LogLabel.find_id_pw,
            pageName = PageName.find_account_by_email,
            eventName = EventName.RESUME
        )
    }

    /**
     * Only the support click and the send-login-link click are logged, each with its own object
     * name. Any other UiEvent matches no branch of the when and sends nothing.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is ResultBase.SupportClick -> {
                logEvent(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.find_account_by_email,
                    eventName = EventName.CLICK,
                    objectName = "find_account_support"
                )
            }

            is ResultBase.SendLoginLinkClick -> {
                logEvent(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.find_account_by_email,
                    eventName = EventName.CLICK,
                    objectName = "send_login_link"
                )
            }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(owner: x_2): FindAccountEventLogger
    }
}
