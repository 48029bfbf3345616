/*
 * Sends page lifecycle events for the SMS re-authentication screen to Kinesis through the
 * lifecycle-aware base service, which calls the create and resume hooks when their flags allow.
 * Both flags are fixed to true, and each hook sends one event under the reauth page name. The
 * sign-method string passed in is turned into an analytics label once, at construction.
 */
package kr.zalnobex.me.idus.v2.presentation.auth.sms.log

import event.LogEvent
import kr.jalveren.account.api.enums.SignUpMethod
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import signup.SignUpMethodText

class SmsAuthLogService(
    lifecycleOwner: LifecycleOwner,
    signMethod: String
) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    interface LogServiceFactory

    private val isCreatable: Boolean = true
    private val isResumable: Boolean = true

    // An unknown sign method is mapped as null
    val signUpMethodName: String = SignUpMethodText.analytics(
        try {
            // valueOf throws for any string that is not exactly a SignUpMethod constant name, and
            // the catch turns that into null before it reaches SignUpMethodText.analytics.
            SignUpMethod.valueOf(signMethod)
        } catch (e: java.lang.Exception) {
            null
        }
    )

    override fun logEvent(logEvent: LogEvent) {
    }

    override fun isResumeLogEnabled(): Boolean = isResumable

    override fun isCreateLogEnabled(): Boolean = isCreatable

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.reauth,
            eventName = EventName.RESUME
        )
    }

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.reauth,
            eventName = EventName.VIEW
        )
    }


}
