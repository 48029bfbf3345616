/*
 * Sends the sign-up screen's analytics records through KinesisLogger for one lifecycle owner. Both
 * create and resume logging are switched on, so the create and resume hooks record VIEW and
 * RESUME. logEvent turns click and failure events into CLICK records or a fail-alert IMPRESSION
 * record. Every record except the failure record carries the injected loginType under login_type.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.signup.log

import logevent.LogEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import signupevent.SignUpLogEvent

/**
 * Dagger supplies the lifecycle owner and loginType at runtime through LogServiceFactory. A null
 * loginType is not replaced and goes into the property map as null.
 */
class SignUpLogService @AssistedInject constructor(
    @Assisted lifecycleOwner: LifecycleOwner,
    @Assisted private val loginType: String?
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.member_join,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.login_type to loginType)
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.member_join,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.login_type to loginType)
        )
    }

    /**
     * Only the three SignUpLogEvent cases below produce a record. Any other LogEvent falls through
     * the when and nothing is logged.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is SignUpLogEvent.PhoneAuthClick -> {
                KinesisLogger.log(
                    pageName = PageName.member_join,
                    eventName = EventName.CLICK,
                    objectName = Object.phone_auth.name,
                    stringProps = mapOf(PropertyKey.login_type to loginType)
                )
            }

            is SignUpLogEvent.Submit.SignUpCompleteClick -> {
                KinesisLogger.log(
                    pageName = PageName.member_join,
                    eventName = EventName.CLICK,
                    objectName = Object.signup_complete.name,
                    stringProps = mapOf(PropertyKey.login_type to loginType)
                )
            }

            is SignUpLogEvent.Submit.Failure -> {
                // This goes through logFailure so that this path and the fragment's direct call
                // send the same record.
                logFailure(event.message)
            }
        }

    }

    /**
     * This is public so the fragment can call it directly. The record goes in the fail_alert
     * section and carries the error message under fail_alert instead of login_type.
     */
    fun logFailure(message: String) {
        KinesisLogger.log(
            pageName = PageName.member_join,
            section = Section.fail_alert,
            eventName = EventName.IMPRESSION,
            stringProps = mapOf(PropertyKey.fail_alert to message)
        )
    }

    /**
     * Dagger generates the implementation. SignUpFragment calls create with itself as the owner
     * and the mapped login type.
     */
    @AssistedFactory
    fun interface LogServiceFactory {
        fun create(lifecycleOwner: LifecycleOwner, loginType: String?): SignUpLogService
    }

}
