/*
 * Sends Kinesis analytics logs for the reauth-completed page of the find ID/password flow, all
 * under the find_id_pw label. The lifecycle-aware base class receives the lifecycle owner, and
 * both enable toggles return true, so the create (VIEW) and resume (RESUME) page logs are switched
 * on. logEvent turns the two click events into CLICK logs. Each CLICK log carries a login_type
 * property built from an optional SignUpMethod name.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.complete.log

import findcomplete.FindCompleteLogEvent.LoginMethodSelected
import findcomplete.FindCompleteLogEvent.SwitchToEmail
import kr.jalveren.account.api.enums.SignUpMethod
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import ok.LogEvent
import signup.SignUpMethodText

class AccountFindCompleteLogService(
    lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Opting in here is what lets the base class emit the VIEW log from logOnCreate.
     */
    override fun isCreateLogEnabled(): Boolean {
        return true
    }

    override fun isResumeLogEnabled(): Boolean {
        return true
    }

    override fun logOnCreate() {
        KinesisLogger.log(
            logLabel = LogLabel.find_id_pw,
            pageName = PageName.reauth_completed,
            eventName = EventName.VIEW
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            logLabel = LogLabel.find_id_pw,
            pageName = PageName.reauth_completed,
            eventName = EventName.RESUME
        )
    }

    override fun logEvent(event: LogEvent) {
        // Only the two find-complete click events are logged, and any other LogEvent is ignored.
        when (event) {
            is LoginMethodSelected -> {
                // The comparison is on the raw string, so a null method picks Object.login. For
                // example, "LoginUserTypeEmail" selects change_pw_login, and any other name
                // selects login.
                val obj = if (event.method == SignUpMethod.LoginUserTypeEmail.name) Object.change_pw_login else Object.login
                // A method string that is null or not a SignUpMethod constant is caught and passed
                // as null to SignUpMethodText.analytics, so a bad value never throws here.
                KinesisLogger.log(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.reauth_completed,
                    eventName = EventName.CLICK,
                    objectName = obj.name,
                    stringProps = mapOf(PropertyKey.login_type to SignUpMethodText.analytics(event.method?.let { try { SignUpMethod.valueOf(it) } catch (e: Exception) { null } }))
                )
            }
            is SwitchToEmail -> {
                // The login_type here comes from the method used before switching, not the new
                // one, with the same catch-to-null conversion as above.
                KinesisLogger.log(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.reauth_completed,
                    eventName = EventName.CLICK,
                    objectName = Object.switch_to_email.name,
                    stringProps = mapOf(PropertyKey.login_type to SignUpMethodText.analytics(event.previousMethod?.let { try { SignUpMethod.valueOf(it) } catch (e: Exception) { null } }))
                )
            }
            else -> Unit
        }
    }

    /**
     * Declares no members. The fragment injects it but constructs the log service directly.
     */
    interface LogServiceFactory
}
