/*
 * Sends analytics events for the member_join page and tags each one with the login type given when
 * the tracker is created. Through BaseLogObserver overrides, create work logs a VIEW event and
 * resume work logs a RESUME event. Three SignInAction events are also handled: Close and Dismiss
 * log clicks, and Confirm logs a failure-alert impression carrying its message. Other events pass
 * through without logging. The lifecycle owner and login type arrive through assisted injection.
 */
package app.login.tracking

import analytics.logEvent
import account.signin.SignInAction
import androidx.lifecycle.x_2
import app.event.UiEvent
import app.logging2.BaseLogObserver
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

/**
 * owner goes straight to BaseLogObserver and is not kept here; loginType is attached to every
 * event except the failure impression.
 */
class LoginTypeTracker @AssistedInject constructor(
    @Assisted owner: x_2,
    @Assisted private val loginType: String
) : BaseLogObserver(owner) {

    override fun onEvent(event: UiEvent) {
        // Close maps to the phone_auth click and Dismiss to the signup_complete click; the when
        // has no else branch, so unmatched events are ignored.
        when (event) {
            is SignInAction.Close ->
                logEvent(
                    pageName = PageName.member_join,
                    eventName = EventName.CLICK,
                    eventValue = "phone_auth",
                    stringProps = mapOf(PropertyKey.login_type to loginType)
                )
            is SignInAction.ResultAction.Dismiss ->
                logEvent(
                    pageName = PageName.member_join,
                    eventName = EventName.CLICK,
                    eventValue = "signup_complete",
                    stringProps = mapOf(PropertyKey.login_type to loginType)
                )
            is SignInAction.ResultAction.Confirm -> logFailure(event.message)
        }
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.member_join,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.login_type to loginType)
        )
    }

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.member_join,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.login_type to loginType)
        )
    }

    /**
     * logFailure lives in the companion, so it can be called without a tracker instance; because
     * of that it has no loginType and sends only the fail_alert section and message.
     */
    companion object {
        fun logFailure(message: String) {
            logEvent(
                pageName = PageName.member_join,
                eventName = EventName.IMPRESSION,
                section = Section.fail_alert,
                stringProps = mapOf(PropertyKey.fail_alert to message)
            )
        }
    }

    override fun isViewTracked(): Boolean =
        true

    override fun isResumeTracked(): Boolean =
        true

    /**
     * Lets callers build the tracker at runtime with a lifecycle owner and a login type through
     * assisted injection.
     */
    @AssistedInject.Factory
    interface Factory {
        fun create(owner: x_2, loginType: String): LoginTypeTracker
    }
}
