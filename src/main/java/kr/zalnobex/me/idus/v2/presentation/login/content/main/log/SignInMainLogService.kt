/*
 * Sends analytics logs for the sign-in main screen, each tagged with the join page name. It logs a
 * VIEW on create, a RESUME on resume, and CLICK logs for login, non-member and Kakao login. The
 * lifecycle hooks override AbsLifeCycleAwareLogService, which is bound to the LifecycleOwner
 * passed in, while click events arrive through logEvent.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.main.log

import event.LogEvent
import kr.jalveren.account.api.enums.SignUpMethod
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import signinlog.SignInMainLogEvent
import signupmethod.toObject

class SignInMainLogService(lifecycleOwner: LifecycleOwner) :
    AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = true
    override fun logOnCreate() {
        KinesisLogger.sendLog(
            pageName = PageName.join,
            eventName = EventName.VIEW,
        )
    }

    override fun isResumeLogEnabled(): Boolean = true
    override fun logOnResume() {
        KinesisLogger.sendLog(
            pageName = PageName.join,
            eventName = EventName.RESUME,
        )
    }

    override fun logEvent(event: LogEvent) {
        // Only the three SignInMainLogEvent cases send a log; any other LogEvent falls through
        // this when and nothing is sent.
        when (event) {
            is SignInMainLogEvent.ClickLogin -> {
                KinesisLogger.sendLog(
                    pageName = PageName.join,
                    eventName = EventName.CLICK,
                    objectName = Object.login.name,
                )
            }
            is SignInMainLogEvent.ClickNonMember -> {
                KinesisLogger.sendLog(
                    pageName = PageName.join,
                    eventName = EventName.CLICK,
                    objectName = Object.non_member.name,
                )
            }
            is SignInMainLogEvent.ClickKakaoLogin -> {
                // Kakao login goes through the shared sign-up-method helper, so it is logged with
                // the login_type object type rather than a plain object name.
                logSignUpMethodClick(SignUpMethod.LoginUserTypeKakaotalk)
            }
        }
    }

    companion object {
        /**
         * Lives in the companion so a sign-up method click can be logged without an instance; the
         * object name comes from the method's toObject mapping and the object type is always
         * login_type.
         */
        fun logSignUpMethodClick(method: SignUpMethod) {
            KinesisLogger.sendLog(
                pageName = PageName.join,
                eventName = EventName.CLICK,
                objectName = method.toObject(),
                objectType = ObjectType.login_type,
            )
        }
    }

    interface LogServiceFactory
}
