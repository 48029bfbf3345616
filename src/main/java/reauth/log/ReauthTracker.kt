/*
 * Sends analytics events for the reauth_completed page under the find_id_pw label. BaseLogObserver
 * calls onCreateWork and onResumeWork to log the VIEW and RESUME events. onEvent logs CLICK events
 * for two ScreenAction types and ignores all other UI events. For a click, the event's string is
 * parsed as a SignUpMethod name and attached as the login_type property.
 */
package reauth.log

import analytics.logEvent
import androidx.lifecycle.x_2
import auth.action.ScreenAction
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import app.logging2.BaseLogObserver
import app.auth.SignUpMethodNames
import uievent.UiEvent

class ReauthTracker constructor(owner: x_2) : BaseLogObserver(owner) {

    override fun isViewTracked() = true
    override fun isResumeTracked() = true

    override fun onCreateWork() {
        logEvent(
            logLabel = LogLabel.find_id_pw,
            pageName = PageName.reauth_completed,
            eventName = EventName.VIEW
        )
    }

    override fun onResumeWork() {
        logEvent(
            logLabel = LogLabel.find_id_pw,
            pageName = PageName.reauth_completed,
            eventName = EventName.RESUME
        )
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is ScreenAction.ScreenUrlAction -> {
                // objectName is change_pw_login only when url is exactly LoginUserTypeEmail. Any
                // other value, including null, gives login.
                val id = if (event.url == "LoginUserTypeEmail") {
                    "change_pw_login"
                } else "login"
                // An unknown name makes valueOf throw, which gives null. A null url also gives
                // null. Either way the click is still logged, with getMethodKey(null) as the login
                // type.
                val method = try {
                    event.url?.let { SignUpMethod.valueOf(it) }
                } catch (e: Exception) {
                    null
                }
                logEvent(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.reauth_completed,
                    eventName = EventName.CLICK,
                    objectName = id,
                    stringProps = mapOf(
                        PropertyKey.login_type to
                        SignUpMethodNames.getMethodKey(method)
                    )
                )
            }
            is ScreenAction.ScreenDetailAction -> {
                // The object name is fixed for this action, and only the login type comes from
                // linkUrl, parsed the same way as above.
                val id = "switch_to_email"
                val method = try {
                    event.linkUrl?.let { SignUpMethod.valueOf(it) }
                } catch (e: Exception) {
                    null
                }
                logEvent(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.reauth_completed,
                    eventName = EventName.CLICK,
                    objectName = id,
                    stringProps = mapOf(
                        PropertyKey.login_type to
                        SignUpMethodNames.getMethodKey(method)
                    )
                )
            }
        }
    }

    interface Factory {
        fun create(owner: x_2): ReauthTracker
    }
}
