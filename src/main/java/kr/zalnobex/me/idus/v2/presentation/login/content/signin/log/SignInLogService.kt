/*
 * Translates sign-in screen events and lifecycle points into KinesisLogger calls for the login
 * page. The base class delivers user events to logEvent. logEvent matches SignInLogEvent subtypes
 * and drops any other LogEvent. The two enabled flags opt this screen into create and resume
 * logging. Sign-up method clicks go through the companion logSignUpMethod, so code without an
 * instance can log the same record.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.signin.log

import event.LogEvent
import kr.jalveren.account.api.enums.SignUpMethod
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import signinevent.SignInLogEvent
import signupmethod.toObject

class SignInLogService(
    lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun logEvent(event: LogEvent) {
        // The Twitter branch reuses the sign-up method path with a fixed method. The email and
        // find ID/PW branches build their records inline, tagged with a section or a label instead
        // of an object type.
        when (event) {
            is SignInLogEvent.SignUpMethodClick -> logSignUpMethod(event.value)
            is SignInLogEvent.EmailClick -> KinesisLogger.log(
                objectName = Object.email.name,
                eventName = EventName.CLICK,
                pageName = PageName.login,
                section = Section.login_email
            )
            is SignInLogEvent.TwitterClick -> logSignUpMethod(SignUpMethod.LoginUserTypeTwitter)
            is SignInLogEvent.FindIdPwClick -> KinesisLogger.log(
                objectName = Object.find_id_pw.name,
                eventName = EventName.CLICK,
                pageName = PageName.login,
                logLabel = LogLabel.find_id_pw
            )
            else -> {
            }
        }
    }

    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.login,
            eventName = EventName.VIEW
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.login,
            eventName = EventName.RESUME
        )
    }

    companion object {
        /**
         * Logs a CLICK record on the login page, using the method mapped through toObject as the
         * object name and login_type as the object type.
         */
        fun logSignUpMethod(signUpMethod: SignUpMethod) {
            KinesisLogger.log(
                pageName = PageName.login,
                eventName = EventName.CLICK,
                objectName = signUpMethod.toObject(),
                objectType = ObjectType.login_type
            )
        }
    }

    interface LogServiceFactory
}
