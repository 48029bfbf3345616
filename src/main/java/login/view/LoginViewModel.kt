/*
 * Logs login-page analytics through logEvent as a BaseLogObserver bound to the given owner.
 * onCreateWork logs a VIEW event and onResumeWork a RESUME event, both tagged PageName.login.
 * onEvent turns three SignUpState events into CLICK events, told apart by object name, type,
 * section or label. The Factory builds an instance for an owner.
 */
package login.view

import analytics.logEvent
import androidx.lifecycle.x_2
import app.auth.SignUpMethodNames
import app.event.UiEvent
import app.logging2.BaseLogObserver
import app.signin.state.SignUpState
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

class LoginViewModel(owner: x_2)
    : BaseLogObserver(owner) {
    override fun isViewTracked(): Boolean = true
    override fun isResumeTracked(): Boolean = true

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.login,
            eventName = EventName.RESUME
        )
    }

    interface Factory {
        fun create(owner : x_2): LoginViewModel
    }

    /**
     * Only the three SignUpState cases below log anything; any other UiEvent falls through the
     * when unhandled.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is SignUpState.MethodSelected -> {

                val method = event.method

                // The object name comes from SignUpMethodNames.getMethodKey, so each sign-up
                // method is logged under its own key.
                logEvent(
                    pageName = PageName.login,
                    eventName = EventName.CLICK,
                    objectName = SignUpMethodNames.getMethodKey(method),
                    objectType = ObjectType.login_type,
                )
            }

            is SignUpState.EmailPassword -> {
                logEvent(
                    pageName = PageName.login,
                    eventName = EventName.CLICK,
                    section = Section.login_email,
                    objectName = "email",
                )
            }

            is SignUpState.Cancelled -> {
                // This is the only case here that sets a log label, LogLabel.find_id_pw, alongside
                // the matching object name.
                logEvent(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.login,
                    eventName = EventName.CLICK,
                    objectName = "find_id_pw",
                )
            }
        }
    }

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.login,
            eventName = EventName.VIEW
        )
    }
}
