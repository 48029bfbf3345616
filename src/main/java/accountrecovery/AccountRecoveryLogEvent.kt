package accountrecovery

import logevent.LogEvent

/** Clicks on the dormant-account screen that its log service records. */
sealed class AccountRecoveryLogEvent : LogEvent {
    object ReactivateClick : AccountRecoveryLogEvent()
}
