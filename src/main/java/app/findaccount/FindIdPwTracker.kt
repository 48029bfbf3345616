/*
 * Sends analytics events for the find-ID/password page through logEvent, always with the
 * find_id_pw label and page name. It extends BaseLogObserver and returns true from both
 * isViewTracked and isResumeTracked. It logs VIEW from onCreateWork and RESUME from onResumeWork.
 * UI events passed to onEvent are matched by SheetState subtype and logged as CLICK events, each
 * with its own object name. Instances come from the assisted Factory, which supplies the owner at
 * creation time.
 */
package app.findaccount

import analytics.logEvent
import androidx.lifecycle.x_2
import app.base.UiEvent
import app.logging2.BaseLogObserver
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import ui.sheet.SheetState

class FindIdPwTracker @AssistedInject constructor(@Assisted owner: x_2) : BaseLogObserver(owner) {

    @AssistedFactory
    fun interface Factory {
        fun create(owner: x_2): FindIdPwTracker
    }

    override fun isViewTracked(): Boolean = true

    override fun isResumeTracked(): Boolean = true

    override fun onCreateWork() {
        logEvent(
            logLabel = LogLabel.find_id_pw,
            pageName = PageName.find_id_pw,
            eventName = EventName.VIEW
        )
    }

    override fun onResumeWork() {
        logEvent(
            logLabel = LogLabel.find_id_pw,
            pageName = PageName.find_id_pw,
            eventName = EventName.RESUME
        )
    }

    /**
     * Collapsed logs find_account_support, Dismissed logs email and Expanded logs phone_number.
     * Any other UiEvent is ignored because the when has no else branch.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is SheetState.Collapsed -> {
                logEvent(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.find_id_pw,
                    eventName = EventName.CLICK,
                    objectName = "find_account_support"
                )
            }
            is SheetState.Dismissed -> {
                logEvent(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.find_id_pw,
                    eventName = EventName.CLICK,
                    objectName = "email"
                )
            }
            is SheetState.Expanded -> {
                logEvent(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.find_id_pw,
                    eventName = EventName.CLICK,
                    objectName = "phone_number"
                )
            }
        }
    }
}
