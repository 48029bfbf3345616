/*
 * Logs analytics events for the join page: a VIEW on creation, a RESUME on each resume, and CLICK
 * events for three command events. The sign-up method click lives in a companion function, so the
 * StartCommand handler and any outside caller log it the same way.
 */
package app.viewmodel.legacy

import analytics.logEvent
import androidx.lifecycle.x_2
import app.auth.SignUpMethodNames
import commands.Command
import events.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import app.logging2.BaseLogObserver

class JoinTracker(handle: x_2) : BaseLogObserver(handle) {

    interface JoinTrackerFactory {
        fun create(handle: x_2): JoinTracker
    }

    override fun isViewTracked() = true

    override fun isResumeTracked() = true

    override fun onResumeWork() {
        logEvent(
            eventName = EventName.RESUME,
            pageName = PageName.join
        )
    }

    override fun onCreateWork() {
        logEvent(
            eventName = EventName.VIEW,
            pageName = PageName.join
        )
    }

    override fun onEvent(event: UiEvent) {
        // StopCommand logs the login click and ResumeCommand the non_member click; commands other
        // than these three log nothing.
        if (event is Command.StopCommand) {
            // 로그인
            logEvent(
                eventName = EventName.CLICK,
                pageName = PageName.join,
                objectName = "login"
            )
        }
        else if (event is Command.ResumeCommand) {
            // 비회원주문 & 비회원조회
            logEvent(
                eventName = EventName.CLICK,
                pageName = PageName.join,
                objectName = "non_member"
            )
        } else if (event is Command.StartCommand) {
            // StartCommand always reports this one fixed SignUpMethod, through the same helper
            // other callers use.
            trackSignUpMethod(SignUpMethod.LoginUserTypeKakaotalk)
        }
    }

    companion object {
        /**
         * JvmStatic makes this callable from Java as a static method; the object name is the key
         * SignUpMethodNames gives for the method, tagged with the login_type object type.
         */
        @JvmStatic
        fun trackSignUpMethod(method: SignUpMethod) {
            logEvent(
                eventName = EventName.CLICK,
                pageName = PageName.join,
                objectName = SignUpMethodNames.getMethodKey(method),
                objectType = ObjectType.login_type
            )
        }
    }

}
