/*
 * A lifecycle-aware log service for the login screen: create logging on, resume logging off, and
 * logged events dropped.
 */
package kr.zalnobex.me.idus.v2.presentation.login.log

import logevent.LogEvent
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner

class LogInLogService constructor(
    lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    private val createLogEnabled = true

    override fun logEvent(l: LogEvent) {
    }

    override fun isCreateLogEnabled(): Boolean {
        return createLogEnabled
    }

    override fun isResumeLogEnabled(): Boolean {
        return false
    }

    /**
     * A marker with no members, used only as the type of an injected field in the activity.
     */
    interface LogServiceFactory
}
