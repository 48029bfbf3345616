package app.login.tracking

import analytics.logEvent
import account.signin.SignInAction
import androidx.camera.core.impl.l1_2
import androidx.lifecycle.x_2
import app.event.UiEvent
import app.logging2.BaseLogObserver
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

class LoginTypeTracker @AssistedInject constructor(
    @Assisted owner: x_2,
    @Assisted private val loginType: String
) : BaseLogObserver(owner) {

    /**
     * Close logs "phone_auth" and Dismiss logs "signup_complete", each tagged with loginType;
     * Confirm logs its message as a failure alert.
     */
    override fun onStepEvent(event: UiEvent) {
        when (event) {
            is SignInAction.Close ->
                logEvent(
                    page = PageName.member_join,
                    name = EventName.CLICK,
                    value = "phone_auth",
                    map = l1_2.t(PropertyKey.login_type, loginType)
                )
            is SignInAction.ResultAction.Dismiss ->
                logEvent(
                    page = PageName.member_join,
                    name = EventName.CLICK,
                    value = "signup_complete",
                    map = l1_2.t(PropertyKey.login_type, loginType)
                )
            is SignInAction.ResultAction.Confirm -> logFailure(event.message)
        }
    }

    /**
     * Resume and view events carry the same login_type property as the click events.
     */
    override fun trackResume() {
        logEvent(
            page = PageName.member_join,
            name = EventName.RESUME,
            map = l1_2.t(PropertyKey.login_type, loginType)
        )
    }

    override fun trackView() {
        logEvent(
            page = PageName.member_join,
            name = EventName.VIEW,
            map = l1_2.t(PropertyKey.login_type, loginType)
        )
    }

    companion object {
        /**
         * Lives in the companion so a failure alert can be logged without an instance; it carries
         * no login type.
         */
        fun logFailure(message: String) {
            logEvent(
                page = PageName.member_join,
                name = EventName.IMPRESSION,
                section = Section.fail_alert,
                map = l1_2.t(PropertyKey.fail_alert, message)
            )
        }
    }

    /**
     * Both navigation flags are fixed at true for this tracker.
     */
    override val nextEnabled: Boolean
        get() = true

    override val backEnabled: Boolean
        get() = true

    @AssistedInject.Factory
    interface Factory {
        fun create(owner: x_2, loginType: String): LoginTypeTracker
    }
}
