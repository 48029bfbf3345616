package kr.zalnobex.me.idus.v2.presentation.login.content.signup.log

import baseevent.LogEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.model.EventName
import kr.jalveren.iduscommon.v2.kinesis.model.Object
import kr.jalveren.iduscommon.v2.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.v2.presentation.login.content.signup.view.SignUpFragment
import signupevent.SignUpLogEvent

/**
 * Log service for the sign-up screen; every event it sends is tagged with the member_join page,
 * and all but failures carry the login type given at creation.
 */
class SignUpLogService @AssistedInject constructor(
    @Assisted lifecycleOwner: SignUpFragment,
    @Assisted private val loginType: String?
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override val isCreateLogEnabled: Boolean = true

    override val isResumeLogEnabled: Boolean = true

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.member_join,
            eventType = EventName.VIEW,
            properties = mapOf(PropertyKey.login_type to loginType)
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.member_join,
            eventType = EventName.RESUME,
            properties = mapOf(PropertyKey.login_type to loginType)
        )
    }

    /**
     * Events not matched here are dropped without logging.
     */
    override fun trackEvent(event: LogEvent) {
        when (event) {
            is SignUpLogEvent.PhoneAuthClick -> {
                KinesisLogger.log(
                    pageName = PageName.member_join,
                    eventType = EventName.CLICK,
                    targetType = Object.phone_auth.name,
                    properties = mapOf(PropertyKey.login_type to loginType)
                )
            }

            is SignUpLogEvent.Submit.SignUpCompleteClick -> {
                KinesisLogger.log(
                    pageName = PageName.member_join,
                    eventType = EventName.CLICK,
                    targetType = Object.signup_complete.name,
                    properties = mapOf(PropertyKey.login_type to loginType)
                )
            }

            is SignUpLogEvent.Submit.Failure -> {
                // Failures record the message under fail_alert instead of the login type.
                logFailure(event.message)
            }
        }

    }

    /**
     * Public so the fragment can log a failure message directly, without wrapping it in an event.
     */
    fun logFailure(message: String) {
        KinesisLogger.log(
            pageName = PageName.member_join,
            section = Section.fail_alert,
            eventType = EventName.IMPRESSION,
            properties = mapOf(PropertyKey.fail_alert to message)
        )
    }

    /**
     * Assisted factory, because the fragment and login type are only known at runtime and cannot
     * come from the graph.
     */
    @AssistedFactory
    fun interface LogServiceFactory {
        fun create(lifecycleOwner: SignUpFragment, loginType: String?): SignUpLogService
    }

}
